/*
 * Serializable room record combining hotel data (name, address, phone, description, amenities,
 * city, business zone, coordinate, source, banks) with room data (name, bed type, size, capacity,
 * pictures, facilities, rate plans, recommended rooms). Every field has a getter, but setters
 * exist only for hotel name, hotel id, room id and coordinate, so the rest are filled within the
 * package or by reflection.
 */
package com.lansator.apps.client.dto;

import com.lansator.apps.client.returndto.CityInfoDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @Description 房间信息
 * @File HouseinfoDTO.java  
 */
public class HouseinfoDTO implements Serializable {


	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays
	 * compatible; change it if fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	String RoomAmenities;
	String GeneralAmenities;
	List<Bank> bank;
	String location_cn;
	String description_cn;
	/**
	 * hotel_id and room_id are strings here, while HouseParamsDTO holds the same values as ints.
	 */
	String hotel_id;
	List<PictureDTO> Pictures;
	String tel;
	CityInfoDTO city;
	BusinessZone business_zone;
	SourceDTO source;
	List<FacilityDTO> Facilitys;
	String open_time;
	String room_id;
	String room_name;
	int people_number;
	List<RatePlanDTO> RatePlans;

	String bed_type;
	/**
	 * acreage is text, so any unit or formatting is kept exactly as set.
	 */
	String acreage;
	String traffic_position;

	public void setHotel_name(String hotel_name) {
		this.hotel_name = hotel_name;
	}

	String hotel_name;

	int commentTotal;

	/**
	 * Defaults to false when never assigned.
	 */
	boolean isOverseas;
	String CheckInNotes;
	List<PromotionRoomsDTO> RecommendRoom;

	public List<PromotionRoomsDTO> getRecommendRoom() {
		return this.RecommendRoom;
	}

	Coordinate coordinate;


	public boolean isOverseas()
	{
		return this.isOverseas;
	}

	public String getCheckInNotes()
	{
		return this.CheckInNotes;
	}


	public void setCoordinate(Coordinate coordinate) {
		this.coordinate = coordinate;
	}


	public String getTraffic_position() {
		return traffic_position;
	}


	/**
	 * Returns the stored list itself, so changes the caller makes show up in this object; null if
	 * the field was never assigned.
	 */
	public List<Bank> getBank() {
		return bank;
	}


	public String getDescription_cn() {
		return description_cn;
	}


	public String getTel() {
		return tel;
	}


	public String getOpen_time() {
		return open_time;
	}


	public String getRoomAmenities() {
		return RoomAmenities;
	}


	public String getGeneralAmenities() {
		return GeneralAmenities;
	}


	public String getHotel_id() {
		return hotel_id;
	}


	public String getHotel_name() {
		return hotel_name;
	}


	public String getLocation_cn() {
		return location_cn;
	}


	public String getRoom_id() {
		return room_id;
	}


	public String getRoom_name() {
		return room_name;
	}


	public int getCommentTotal() {
		return commentTotal;
	}


	public int getPeople_number() {
		return people_number;
	}


	public String getBed_type() {
		return bed_type;
	}


	public String getAcreage() {
		return acreage;
	}


	public CityInfoDTO getCity() {
		return city;
	}


	public BusinessZone getBusiness_zone() {
		return business_zone;
	}


	public Coordinate getCoordinate() {
		return coordinate;
	}


	public SourceDTO getSource() {
		return source;
	}


	public List<FacilityDTO> getFacilitys() {
		return Facilitys;
	}


	public List<PictureDTO> getPictures() {
		return Pictures;
	}


	public List<RatePlanDTO> getRatePlans() {
		return RatePlans;
	}


    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }
}
