/*
 * Pairs a UserLevelDTO with an integer result code and a message, each readable through its own
 * getter.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnLevelInfo.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnLevelInfo{
	UserLevelDTO uUserLevelDTO;
	int    ResultCode;
	String msg;
	public UserLevelDTO getuUserLevelDTO() {
		return uUserLevelDTO;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public String getMsg() {
		return msg;
	}
}
