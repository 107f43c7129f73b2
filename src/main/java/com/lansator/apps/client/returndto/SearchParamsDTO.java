/*
 * Carries a search request's parameters as a serializable set of fields with plain getters and
 * setters, so one object can be passed between screens, for example as an Intent extra, as the
 * push receiver does with only the city name and id set. No method validates, parses or converts
 * anything. Every text criterion, including dates, prices, Lat and Lon, stays a String. Fields
 * that are never set keep Java defaults: null, 0 or false.
 */
package com.lansator.apps.client.returndto;

import com.lansator.apps.client.reserve.date.ReserveTypeDTO;

import java.io.Serializable;
import java.util.List;

public class SearchParamsDTO implements Serializable{
	/**
	 * Fixed at 1, so deserialization compares this value instead of one computed from the class
	 * shape. Adding or removing fields does not by itself make older serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	String cityName;
	String cityId;
	String checkInDate;
	String checkOutDate;
	String keyWord;
	String enterPeople;
	String sourceType;
	String amenityIdString;
	String bedroomString;
	String roomtagIdString;
	String aparttagIdString;
	String Lat;
	String Lon;
	String LowPrice;
	String HighPrice;
	String sortType;
	/**
	 * Paging values default to 0 when no setter is called, so a consumer gets page 0 and size 0
	 * unless the creator sets them.
	 */
	int CurrentPage;
	int PageSize;
	/**
	 * Kept as an int rather than a boolean, and nothing here limits it to 0 or 1.
	 */
	int isShowTest;
	/**
	 * Serialization writes this list and the two config fields below. Their contents must be
	 * serializable at runtime, or writing the DTO throws NotSerializableException.
	 */
	List<ReserveTypeDTO> reserveTypeDTOs;
	boolean isNewest;
	int roomId;

	/**
	 * The field name is capitalised, so setApartmentId assigns it without this, because the
	 * parameter differs only in case.
	 */
	int ApartmentId;

	ConfigEntity.DataEntity.SortTypeEntity sortTypeBean;
	List<ConfigEntity.DataEntity.FiltersEntity> filtersBeans;

	public int getIsShowTest() {
		return isShowTest;
	}

	public void setIsShowTest(int isShowTest) {
		this.isShowTest = isShowTest;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getApartmentId() {
		return ApartmentId;
	}

	public void setApartmentId(int apartmentId) {
		ApartmentId = apartmentId;
	}

	public ConfigEntity.DataEntity.SortTypeEntity getSortTypeBean() {
		return sortTypeBean;
	}

	public void setSortTypeBean(ConfigEntity.DataEntity.SortTypeEntity sortTypeBean) {
		this.sortTypeBean = sortTypeBean;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * DTO.
	 */
	public List<ConfigEntity.DataEntity.FiltersEntity> getFiltersBeans() {
		return filtersBeans;
	}

	public void setFiltersBeans(List<ConfigEntity.DataEntity.FiltersEntity> filtersBeans) {
		this.filtersBeans = filtersBeans;
	}

	/**
	 * The flag is read with isNewest and written with setNewest, following the isX/setX pattern
	 * rather than the field name.
	 */
	public boolean isNewest() {

		return isNewest;
	}

	public void setNewest(boolean newest) {
		isNewest = newest;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getAmenityIdString() {
		return amenityIdString;
	}

	public String getRoomtagIdString() {
		return roomtagIdString;
	}

	public String getAparttagIdString() {
		return aparttagIdString;
	}

	public String getBedroomString() {
		return bedroomString;
	}

	public String getLat() {
		return Lat;
	}

	public String getLon() {
		return Lon;
	}

	public String getSortType() {
		return sortType;
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public int getPageSize() {
		return PageSize;
	}

	public List<ReserveTypeDTO> getReserveTypeDTOs() {
		return reserveTypeDTOs;
	}

	public void setReserveTypeDTOs(List<ReserveTypeDTO> reserveTypeDTOs) {
		this.reserveTypeDTOs = reserveTypeDTOs;
	}

	public String getEnterPeople() {
		return enterPeople;
	}

	public String getLowPrice() {
		return LowPrice;
	}

	public String getHighPrice() {
		return HighPrice;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public String getCityId() {
		return cityId;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public void setAmenityIdString(String amenityIdString) {
		this.amenityIdString = amenityIdString;
	}

	public void setRoomtagIdString(String roomtagIdString) {
		this.roomtagIdString = roomtagIdString;
	}

	public void setAparttagIdString(String aparttagIdString) {
		this.aparttagIdString = aparttagIdString;
	}

	public void setBedroomString(String bedroomString) {
		this.bedroomString = bedroomString;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public void setEnterPeople(String enterPeople) {
		this.enterPeople = enterPeople;
	}

	public void setLat(String lat) {
		Lat = lat;
	}

	public void setLon(String lon) {
		Lon = lon;
	}

	public void setLowPrice(String lowPrice) {
		LowPrice = lowPrice;
	}

	public void setHighPrice(String highPrice) {
		HighPrice = highPrice;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setCurrentPage(int currentPage) {
		CurrentPage = currentPage;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
