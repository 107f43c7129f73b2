/*
 * Holds the result code and message of a password change.
 */
package com.lansator.apps.client.dto;

public class ReturnChangePwd {
	public String getMsg() {
		return msg;
	}

	public int getResultCode() {
		return ResultCode;
	}

	String msg;
	int ResultCode;
}
