/*
 * Holds a success flag and, on failure, the reason text, both read-only.
 */
package com.lansator.apps.client.dto;

public class ResponsBody {
	/** 若为失败则显示原因 */
	String msg;
	/** true-成功 false－失败 */
	boolean isSuccess;

	public String getMsg() {
		return msg;
	}

	public boolean isSuccess() {
		return isSuccess;
	}
}
