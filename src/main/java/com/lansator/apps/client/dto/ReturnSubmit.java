/*
 * Returns a ButlerServiceConsultDTO together with an integer result code and a message, all
 * read-only.
 */
package com.lansator.apps.client.dto;

/**
 * 提交fanhui
 */
public class ReturnSubmit {

	ButlerServiceConsultDTO ButlerServiceConsult;
	int ResultCode;
	String msg;
	public ButlerServiceConsultDTO getButlerServiceConsult() {
		return ButlerServiceConsult;
	}
	public String getMsg() {
		return msg;
	}
	public int getResultCode() {
		return ResultCode;
	}
}
