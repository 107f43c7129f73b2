/*
 * Carries one hotel order: ids, hotel and room details, guest contact data, dates, prices, state
 * and server status flags. Callers read it through getters and fill some fields through setters;
 * fields without a setter, such as OrderSerialNum or RoomPicUrl, can only be set by code in this
 * package or by reflection. No method derives one field from another, so every value is exactly
 * what was last stored. Being Serializable, it can be written and read back whole through Java
 * serialization.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class OrderInfoDTO implements Serializable {
	/**
	 * HotelSourceFrom is read and written through getHotelSourceFrom and setHotelSourceFrom, while
	 * Order_id only has a getter.
	 */
	int Order_id, HotelSourceFrom;
	String Hotel_Tel;
	float OriginalPrice;
	boolean IsShowTrueHotelTelphone;

	public String getRoomPicUrl() {
		return RoomPicUrl;
	}

	public float getOriginalPrice() {
		return OriginalPrice;
	}

	/**
	 * Times such as PayLasestTime and LastestArriveTime are kept as raw text; nothing here parses
	 * or checks their format, so callers must agree on it.
	 */
	String ChannelID, RoomPicUrl, OrderCreateOperatorGuid,
			OrderCreateOperator, OrderStateName, CouponName, PayLasestTime,
			LastestArriveTime;
	/**
	 * getOperatorType returns this array itself, not a copy, so a caller that changes an element
	 * changes this order's data too.
	 */
	int[] OperatorType;
	/**
	 * Both flags start as true, so an instance whose status was never filled in reports success
	 * and confirmation; code that must detect failure cannot rely on a missing value to show it.
	 */
	boolean success = true, confirm = true;// 服务器返回状态
	boolean O_isbuy;// 是否销售
	float CashBack_price, CouponPrice;
	int O_orderWay, O_state_id;
	int UserSourceFrom;// 用户来源
	String U_id, O_associateOrderID, O_guest_remark;
	int O_number;// 房间数量
	String EarliestArriveTime;
	int O_night;// 入住天数、夜数
	int Room_id;// 预订房id
	String Room_descript;// 房型描述
	String Hotel_id, CouponItemID;
	String Hotel_name;// 酒店名称
	String Room_name;// 房型名称
	int R_number_id;// 房间编号
	String Rp_name;// 价格方案名称
	String O_ctime;// 订单创建时间
	String O_user_name, O_buy_time;
	int O_buy_type;// 订单类型
	/**
	 * O_total_price and O_unit_price are stored separately: setting one through its setter leaves
	 * the other unchanged, so a caller changing the price must set both.
	 */
	float O_total_price;// 合计房费
	float O_unit_price;// 平均房费价格
	String Hotel_address;// 酒店地址
	String Rp_price_description;// 价格方案描述
	/**
	 * The guarantee amount is kept apart from the total; for example, setting O_total_price to 600
	 * leaves O_guaranteePrice at whatever it held before, 0 by default.
	 */
	float O_guaranteePrice;// 担保金额
	String O_other_guest_info;// 其他入住
	String O_roomRetain, O_title;
	String O_user_phone;
	String O_user_email, O_remark;// 备注
	String O_check_in_date;
	String O_check_out_date;
	String Hotel_description, Rp_description, O_state_change_log;
	boolean O_IsInstantOrder;

	/**
	 * The parameter ends in 1 only to differ from the field; the value goes into CouponItemID,
	 * which has no getter.
	 */
	public void setCouponItemId(String CouponItemID1) {
		this.CouponItemID = CouponItemID1;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public boolean isO_isbuy() {
		return O_isbuy;
	}

	public boolean isShowTrueHotelTelphone() {
		return IsShowTrueHotelTelphone;
	}

	public int getO_state_id() {
		return O_state_id;
	}

	public String getHotel_id() {
		return Hotel_id;
	}

	public void setChannelID(String channelID) {
		ChannelID = channelID;
	}

	public int getHotelSourceFrom() {
		return HotelSourceFrom;
	}

	/**
	 * The setter comes before the field it writes; Java allows that order, and the field starts at
	 * 0 until this is called.
	 */
	public void setH_room_rp_id(int h_room_rp_id) {
		H_room_rp_id = h_room_rp_id;
	}

	int H_room_rp_id;

	public int[] getOperatorType() {
		return OperatorType;
	}

	public void setEarliestArriveTime(String earliestArriveTime) {
		EarliestArriveTime = earliestArriveTime;
	}

	public int getOrder_id() {
		return Order_id;
	}

	public String getHotel_address() {
		return Hotel_address;
	}

	public void setHotel_address(String hotel_address) {
		Hotel_address = hotel_address;
	}

	public void setHotel_Tel(String hotel_Tel) {
		Hotel_Tel = hotel_Tel;
	}

	public float getCashBack_price() {
		return CashBack_price;
	}

	public String getPayLasestTime() {
		return PayLasestTime;
	}

	public String getLastestArriveTime() {
		return LastestArriveTime;
	}

	public void setLastestArriveTime(String lastestArriveTime) {
		LastestArriveTime = lastestArriveTime;
	}

	public String getO_user_phone() {
		return O_user_phone;
	}

	public String getHotel_Tel() {
		return Hotel_Tel;
	}

	public String getO_user_name() {
		return O_user_name;
	}

	public int getO_number() {
		return O_number;
	}

	public float getO_guaranteePrice() {
		return O_guaranteePrice;
	}

	public int getO_night() {
		return O_night;
	}

	/**
	 * Returns null until OrderSerialNum is filled, because the field has no setter and no
	 * initializer.
	 */
	public String getOrderSerialNum() {
		return OrderSerialNum;
	}

	String OrderSerialNum;

	public void setHotel_name(String hotel_name) {
		Hotel_name = hotel_name;
	}

	public void setO_title(String o_title) {
		O_title = o_title;
	}

	public void setCashBack_price(float cashBack_price) {
		CashBack_price = cashBack_price;
	}

	public void setO_orderWay(int o_orderWay) {
		this.O_orderWay = o_orderWay;
	}

	public void setO_other_guest_info(String o_other_guest_info) {
		this.O_other_guest_info = o_other_guest_info;
	}

	public String getO_other_guest_info() {
		return O_other_guest_info;
	}

	public int getRoom_id() {
		return Room_id;
	}

	public String getOrderStateName() {
		return OrderStateName;
	}

	public String getHotel_name() {
		return Hotel_name;
	}

	public String getRoom_name() {
		return Room_name;
	}

	public float getO_total_price() {
		return O_total_price;
	}

	public String getO_check_in_date() {
		return O_check_in_date;
	}

	public String getO_check_out_date() {
		return O_check_out_date;
	}

	public int getO_buy_type() {
		return O_buy_type;
	}

	public void setHotelSourceFrom(int hotelSourceFrom) {
		HotelSourceFrom = hotelSourceFrom;
	}

	public void setUserSourceFrom(int userSourceFrom) {
		UserSourceFrom = userSourceFrom;
	}

	public void setRoom_id(int room_id) {
		Room_id = room_id;
	}

	public void setO_state_id(int o_state_id) {
		this.O_state_id = o_state_id;
	}

	public void setO_number(int o_number) {
		O_number = o_number;
	}

	public void setO_isbuy(boolean o_isbuy) {
		this.O_isbuy = o_isbuy;
	}

	public void setO_night(int o_night) {
		O_night = o_night;
	}

	public void setO_buy_type(int o_buy_type) {
		this.O_buy_type = o_buy_type;
	}

	public void setHotel_id(String hotel_id) {
		Hotel_id = hotel_id;
	}

	public void setU_id(String u_id) {
		U_id = u_id;
	}

	public void setO_check_in_date(String o_check_in_date) {
		this.O_check_in_date = o_check_in_date;
	}

	public void setO_check_out_date(String o_check_out_date) {
		this.O_check_out_date = o_check_out_date;
	}

	public void setRoom_name(String room_name) {
		Room_name = room_name;
	}

	/**
	 * Rp_price_id has this setter but no getter.
	 */
	public void setRp_price_id(int rp_price_id) {
		Rp_price_id = rp_price_id;
	}

	int Rp_price_id;

	public void setO_total_price(float o_total_price) {
		O_total_price = o_total_price;
	}

	public void setO_unit_price(float o_unit_price) {
		O_unit_price = o_unit_price;
	}

	public void setO_ctime(String o_ctime) {
		O_ctime = o_ctime;
	}

	public void setO_user_phone(String o_user_phone) {
		this.O_user_phone = o_user_phone;
	}

	public void setO_user_name(String o_user_name) {
		this.O_user_name = o_user_name;
	}
}
