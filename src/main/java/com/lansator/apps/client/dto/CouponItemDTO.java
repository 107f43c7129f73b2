/*
 * Holds one coupon item record as eleven string fields that callers fill through setters; there
 * are no getters, so the values can only be read back from within this package or by reflection.
 */
package com.lansator.apps.client.dto;

public class CouponItemDTO {
	String AddTime;
	String CouponID;
	String CouponItemCode;//优惠券编号
	String CouponItemID;
	String CouponItemStatus;//优惠券状态
	String CouponItemUserTime;//使用时间
	/**
	 * The flag is kept as text rather than a boolean, so whatever string the caller passes is
	 * stored as is.
	 */
	String IsUnlimitedUse;//是否无限使用
	String OrderId;
	String UserId;
	String UserName;
	String UserPhone;

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public void setCouponID(String couponID) {
		CouponID = couponID;
	}

	public void setCouponItemCode(String couponItemCode) {
		CouponItemCode = couponItemCode;
	}

	public void setCouponItemID(String couponItemID) {
		CouponItemID = couponItemID;
	}

	public void setCouponItemStatus(String couponItemStatus) {
		CouponItemStatus = couponItemStatus;
	}

	public void setCouponItemUserTime(String couponItemUserTime) {
		CouponItemUserTime = couponItemUserTime;
	}

	public void setIsUnlimitedUse(String isUnlimitedUse) {
		IsUnlimitedUse = isUnlimitedUse;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setUserPhone(String userPhone) {
		UserPhone = userPhone;
	}
}
