/*
 * Describes one room offered in a promotion: hotel and room ids and names, picture, source and
 * lowest price, all read-only through getters.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class PromotionRoomsDTO implements Serializable{
	/**
	 * The lowest price is an int, so it holds whole amounts only, unlike the float price in
	 * RatePlanDTO.
	 */
	public int getRoom_rp_price() {
		return Room_rp_price;
	}

	public int getSource_id() {
		return source_id;
	}

	/**
	 * Room and hotel ids are Strings here, while OrderInfoDTO stores Room_id as an int.
	 */
	public String getRoom_id() {
		return room_id;
	}

	public String getHotel_id() {
		return hotel_id;
	}

	public String getH_r_name_cn() {
		return h_r_name_cn;
	}

	public String getH_name_cn() {
		return h_name_cn;
	}

	public String getPic_url() {
		return pic_url;
	}

	String hotel_id, room_id, h_r_name_cn, h_name_cn, pic_url;

	/** 数据来源 */
	int source_id;

	/** 最低价 */
	int Room_rp_price;

}
