/*
 * Holds a registration response: a UserInfoDTO, a SendIntegralDTO, a result code and a message.
 * Two fields share the names of their own types, which Java allows.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnRegister.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnRegister {
	/** userinfo */
	UserInfoDTO UserInfoDTO;
	/** fanhuijieguo */
	int                  ResultCode;
	String               msg;
	
	SendIntegralDTO SendIntegralDTO;
	
	public SendIntegralDTO getSendIntegralDTO() {
		return SendIntegralDTO;
	}
	
	public UserInfoDTO getUserInfoDTO() {
		return UserInfoDTO;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public int getResultCode() {
		return ResultCode;
	}
}
