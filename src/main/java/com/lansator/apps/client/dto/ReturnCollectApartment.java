/*
 * Reports the result of collecting an item: the saved ID, a success flag, a failure reason and a
 * result code, all read-only.
 */
package com.lansator.apps.client.dto;

public class ReturnCollectApartment {
	public String getID() {
		return ID;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMsg() {
		return msg;
	}

	public int getResultCode() {
		return ResultCode;
	}

	// 收藏的ID
	String ID;
	// true-成功 false－失败
	boolean isSuccess;
	// 若为失败则显示原因
	String msg;
	/**
	 * ResultCode is kept apart from isSuccess; nothing here keeps the two consistent.
	 */
	int ResultCode;
}
