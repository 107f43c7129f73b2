/*
 * Describes one promotion route: id, city, header picture, title, hotel ids, publish state,
 * operator, praise count and hot order, plus nested comments, content blocks and rooms. All
 * members are getters, so the values are set by code in this package or by reflection, and any
 * nested part left unfilled comes back as null.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class PromotionCollectionDTO {

	/** 路线ID */
	int o_PromotionID, o_HotOrder, o_PromotionPraise;

	public int getO_PromotionID() {
		return o_PromotionID;
	}

	/**
	 * The city id is a String, unlike the int promotion id, so numeric comparison needs parsing by
	 * the caller.
	 */
	public String getO_City_Id() {
		return o_City_Id;
	}

	public String getO_HeadPic() {
		return o_HeadPic;
	}

	public String getO_Title() {
		return o_Title;
	}

	public int getO_HotOrder() {
		return o_HotOrder;
	}

	/**
	 * The route's hotels come back as one String; splitting it into ids is left to the caller.
	 */
	public String getO_HotelIds() {
		return o_HotelIds;
	}

	public boolean isO_StateAudit() {
		return o_StateAudit;
	}

	public String getO_OperatorId() {
		return o_OperatorId;
	}

	public String getO_OperatorTime() {
		return o_OperatorTime;
	}

	public int getO_PromotionPraise() {
		return o_PromotionPraise;
	}

	/** 省市编号 */
	String o_City_Id;

	public PromotionCommentsPackage getPromotionComments() {
		return PromotionComments;
	}

	public PromotionContentsPackage getPromotionContents() {
		return PromotionContents;
	}

	/**
	 * Returns the list itself, so changes a caller makes to it show up in this object.
	 */
	public List<PromotionRoomsDTO> getRooms() {
		return Rooms;
	}

	/** 路线头部图片 */
	String o_HeadPic;
	/** 路线名称 */
	String o_Title;
	/** 路线中的酒店 */
	String o_HotelIds;

	boolean o_StateAudit;// 发布状态

	String o_OperatorId, o_OperatorTime;// 操作用户

	PromotionCommentsPackage PromotionComments;
	/** 活动正文 */
	PromotionContentsPackage PromotionContents;
	List<PromotionRoomsDTO> Rooms;
}
