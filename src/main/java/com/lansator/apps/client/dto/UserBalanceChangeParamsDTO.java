/*
 * Gathers the parameters for a balance change: user id and source, the order and comment ids it
 * concerns, the amount as a float, an account type and a remark. Every field has a setter and none
 * has a getter; an int left unset stays 0 and a string left unset stays null.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: UserBalanceChangeParamsDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class UserBalanceChangeParamsDTO {
	/** yonghuID */
	String UserID;
	int    UserSourceFrom;
	/** dingdanID */
	int    OrderID;
	/** pinglunId */
	int    Commentid;
	/** amount */
	float  ChargeNum;
	/** bizhong */
	int    AccountType;
	/** miaoshu */
	String Remark;
	
	public void setUserID(String userID) {
		UserID = userID;
	}
	
	public void setUserSourceFrom(int userSourceFrom) {
		UserSourceFrom = userSourceFrom;
	}
	
	public void setChargeNum(float chargeNum) {
		ChargeNum = chargeNum;
	}
	
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	public void setAccountType(int accountType) {
		AccountType = accountType;
	}
	
	public void setCommentid(int commentid) {
		Commentid = commentid;
	}
	
	public void setOrderID(int orderID) {
		OrderID = orderID;
	}
}
