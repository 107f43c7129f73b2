/*
 * Collects the inputs for posting a review: hotel and room ids, content text, a recommend flag, a
 * phone number and an examine flag. It is write-only, since each field has a setter and none has a
 * getter.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReviewKeyRequest.java
 * @Package com.lansator.apps.client.dto
 */
public class ReviewKeyRequest {
	String  hotel_id;
	String  room_id;
	String  content;
	boolean recommend_type;
	String  phone;
	boolean examine;
	
	public void setHotel_id(String hotel_id) {
		this.hotel_id = hotel_id;
	}
	
	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setRecommend_type(boolean recommend_type) {
		this.recommend_type = recommend_type;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setExamine(boolean examine) {
		this.examine = examine;
	}
}
