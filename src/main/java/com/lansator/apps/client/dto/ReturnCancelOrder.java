/*
 * Carries a cancel result; only ResultCode has a getter.
 */
package com.lansator.apps.client.dto;

public class ReturnCancelOrder {
	public int getResultCode() {
		return ResultCode;
	}

	int ResultCode;
	OrderStateDTO oOrderStateDTO;
	String msg;
}
