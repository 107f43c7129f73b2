/*
 * Holds two flags, an integer result code and a message for a payment response, each read-only
 * through a getter.
 */
package com.lansator.apps.client.dto;

public class ReturnPayInfo {
	boolean IsValid;
	/** fanhuijieguo */
	int     ResultCode;
	/** shifouxuyao */
	boolean IsNeedVerifyCode;
	String msg;
	public boolean isIsValid() {
		return IsValid;
	}
	public boolean isIsNeedVerifyCode() {
		return IsNeedVerifyCode;
	}
	public int getResultCode() {
		return ResultCode;
	}
	public String getMsg() {
		return msg;
	}
}
