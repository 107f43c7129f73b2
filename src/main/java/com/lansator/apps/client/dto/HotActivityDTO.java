/*
 * Serializable record for one hot-sale activity, holding display text, links, dates, counters,
 * prices, a collection flag and the client and class it belongs to. Most fields are read through
 * getters, and only CityName and isCollection have setters.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class HotActivityDTO implements Serializable {

	int id;// 热卖活动id
	String title;// 热卖活动title
	String CityName;
	String description;// 热卖活动描述
	String siteurl;// h5地址
	String hotel_id;// eHotelId
	String ForeignId;//客栈Id
	String ChannelNum;//渠道号
	int ActivityType;//等于1代表是折扣活动，等于2是排行活动, 等于3 是普通活动
	int HotType;//热门排序的重要序号

	/**
	 * This is the only setter for the collection flag; isCollection() reads it back.
	 */
	public void setIsCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}
	String room_id;

	String startdate;// 热卖活动start
	String enddate;// 热卖活动end
	int taunt;// 热卖活动去过数
	int praise;// 赞数
	int sort;// 排序
	boolean status;// 状态
	String ctime;// 创建时间
	String utime;// 更新时间
	String picurl;// 图片路径

	boolean isCollection;
	/**
	 * The room price is a string while price is a float; the two are separate fields and neither
	 * is derived from the other.
	 */
	String roomPrice;
	float price;
	/**
	 * Class has no getter, so it is read only within the package or by reflection.
	 */
	ActivityClassDTO Class;

	public String getRoom_id() {
		return room_id;
	}

	public boolean isCollection() {
		return isCollection;
	}

	public String getRoomPrice() {
		return roomPrice;
	}

	public String getCityName() {
		return this.CityName;
	}

	public void setCityName(String CityName) {
		this.CityName = CityName;
	}

	public int getActivityType() {
		return this.ActivityType;
	}

	public String getChannelNum() {
		return this.ChannelNum;
	}


	/**
	 * Client has a getter but no setter, so it is filled within the package or by reflection.
	 */
	ClientDTO Client;

	public ClientDTO getClient() {
		return Client;
	}


	public String getForeignId() {
		return this.ForeignId;
	}


	public int getHotType() {
		return this.HotType;
	}


	public String getCtime() {
		return ctime;
	}

	public String getDescription() {
		return description;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getHotel_id() {
		return hotel_id;
	}

	public int getId() {
		return id;
	}

	public String getPicurl() {
		return picurl;
	}

	public int getPraise() {
		return praise;
	}

	public float getPrice() {
		return price;
	}

	public String getSiteurl() {
		return siteurl;
	}

	public int getSort() {
		return sort;
	}

	public String getStartdate() {
		return startdate;
	}

	public boolean isStatus() {
		return status;
	}

	public int getTaunt() {
		return taunt;
	}

	public String getTitle() {
		return title;
	}

	public String getUtime() {
		return utime;
	}
}
