/*
 * Holds one points record: user, order and comment ids, the point amount as a float, expiry days
 * and date, a consumption flag, a pay marker, stay times, remark, operator data, account type, and
 * contact and card fields. Only ECSId, Integetal, Consumption, Expire and Remark have getters.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: UserIntegralDTO.java
 * @Package com.lansator.apps.client.dto
 * @Description: JifenModel
 */
public class UserIntegralDTO {
	/**  YOngHUID*/
	String UserID;
	int    UserSourceFrom;
	int    OrderID;
	int    CommentID;
	/** 积分数 */
	float  Integetal;
	/** 失效天数 */
	int    ExpireDays;
	/** 失效日期 */
	String Expire;
	boolean    Consumption;
	/**
	 * IsPay is a String here, unlike the boolean IsPay in UserBalanceDTO.
	 */
	String IsPay;
	String  ArriveTime;
	String  LeaveTime;
	/** miaoshu */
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
	/**
	 * ECSId is an int here but a String in UserBalanceDTO.
	 */
	int     ECSId;
	String  House_loupan_name;
	String  House_no;
	String HourseID;
	
	public int getECSId() {
		return ECSId;
	}
	
	public float getIntegetal() {
		return Integetal;
	}
	
	public boolean isConsumption() {
		return Consumption;
	}
	
	public String getExpire() {
		return Expire;
	}
	
	public String getRemark() {
		return Remark;
	}
}
