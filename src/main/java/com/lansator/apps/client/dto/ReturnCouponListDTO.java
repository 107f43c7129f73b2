/*
 * Holds one page of a coupon list response: the page's CouponDetailDTO items plus total record
 * count, current page, page size and result code, all kept as strings and read only through
 * getters.
 */
package com.lansator.apps.client.dto;

import java.util.List;

/**
 * Returnyouhuiquan
 */
public class ReturnCouponListDTO {

	String AllRecourdCnt;
	/** CouponItem */
	List<CouponDetailDTO> Coupon_ItemCollection;
	/** yemian */
	String CurrentPage;
	/** meiyedancishuliang */
	String PageSize;
	/** fanhuijieguo */
	String ResultCode;

	public String getAllRecourdCnt() {
		return AllRecourdCnt;
	}

	public List<CouponDetailDTO> getCoupon_ItemCollection() {
		return Coupon_ItemCollection;
	}

	public String getCurrentPage() {
		return CurrentPage;
	}

	public String getPageSize() {
		return PageSize;
	}

	public String getResultCode() {
		return ResultCode;
	}

}
