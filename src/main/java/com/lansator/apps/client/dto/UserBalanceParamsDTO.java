/*
 * Holds the query for a user's balance entries: user id, source value, date range, delete and pay
 * flags and a card number.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: UserBalanceParamsDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class UserBalanceParamsDTO {
	/** yonghuID */
	String  UserID;
	/** leixin */
	int     UserSourceFrom;
	/** kaishishijian */
	String  fromDate = "";
	/** jieshushijian */
	String  endDate = "";
	boolean IsDelete;
	boolean IsPay;
	/**  卡号*/
	String  anyhome_CardNo;
	
	/**
	 * Sets only UserID; fromDate and endDate keep their empty-string values, IsDelete and IsPay
	 * stay false, and the rest stay 0 or null.
	 */
	public UserBalanceParamsDTO(String userId) {
		UserID = userId;
	}
	
	public void setIsPay(boolean isPay) {
		IsPay = isPay;
	}
	
	public void setAnyhome_CardNo(String anyhome_CardNo) {
		this.anyhome_CardNo = anyhome_CardNo;
	}
}
