/*
 * Holds a cashback configuration with a result code and message, all read-only.
 */
package com.lansator.apps.client.dto;

public class ReturnCashBack {
	public CashBackConfigDTO getcCashBackConfigDTO() {
		return cCashBackConfigDTO;
	}

	public String getMsg() {
		return msg;
	}

	public int getResultCode() {
		return ResultCode;
	}

	int ResultCode;
	String msg;
	CashBackConfigDTO cCashBackConfigDTO;
}
