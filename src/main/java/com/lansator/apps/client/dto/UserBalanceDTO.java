/*
 * Holds one balance entry: user and card identifiers, order, house and comment ids, the balance,
 * consumption and pay flags, arrive and leave times, remark, operator name and time, account type
 * and contact data. Only seven fields have getters: pay id, remark, operator time, balance,
 * consumption, operator name and account type.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: UserBalanceDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class UserBalanceDTO {
	String  UserID;
	int     UserSourceFrom;
	String  OrderID;
	String  HourseID;
	String  CommentID;
	/** yue */
	String  Balance;
	/** shifouxiaofei */
	boolean Consumption;
	boolean IsPay;
	String  ArriveTime;
	String  LeaveTime;
	/** beizhu */
	String  Remark;
	String  OperatorName;
	String  OperatorTime;
	int     AccountType;
	boolean IsDelete;
	String  UserEmail;
	String  UserMobile;
	/** zhifuid */
	String  PayGuid;
	String  UserCardID;
	String  UserCardNo;
	/**  ecsID*/
	String  ECSId;
	String  House_loupan_name;
	String  House_no;
	
	public String getPayGuid() {
		return PayGuid;
	}
	
	public String getRemark() {
		return Remark;
	}
	
	public String getOperatorTime() {
		return OperatorTime;
	}
	
	/**
	 * Balance is a String, so a caller must parse it before doing arithmetic with it.
	 */
	public String getBalance() {
		return Balance;
	}
	
	public boolean isConsumption() {
		return Consumption;
	}
	
	public String getOperatorName() {
		return OperatorName;
	}
	
	public int getAccountType() {
		return AccountType;
	}
}
