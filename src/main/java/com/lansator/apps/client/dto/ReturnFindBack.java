/*
 * Holds an integer result code and a message, both read-only through getters.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnFindBack.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnFindBack {
	int    ResultCode;
	String msg;
	public String getMsg() {
		return msg;
	}
	public int getResultCode() {
		return ResultCode;
	}
}
