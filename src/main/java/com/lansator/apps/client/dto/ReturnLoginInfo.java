/*
 * Holds a login response: a pass flag, the logged-in UserInfoDTO, an integer result code and a
 * message.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * Denlufanhui
 */

public class ReturnLoginInfo implements Serializable{
	/** shifoudenglu */
	boolean              IsPassBool;
	/** userinfo */
	UserInfoDTO LoginUserInfo;
	/** fanhuijieguo */
	int                  ResultCode;
	/** denluxiangxixinxi */
	String               msg;
	
	public boolean isIsPassBool() {
		return IsPassBool;
	}
	
	public UserInfoDTO getLoginUserInfo() {
		return LoginUserInfo;
	}
	
	public int getResultCode() {
		return ResultCode;
	}
	
	public String getMsg() {
		return msg;
	}
	
	/**
	 * Reads the same IsPassBool field as isIsPassBool, so either name gives the same answer.
	 */
	public boolean isPassBool() {
		return IsPassBool;
	}
}
