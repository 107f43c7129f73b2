/*
 * Holds a result code, a message and a ValidateCodeMappingDTO, each read through a getter; the
 * last getter keeps the field's leading lowercase v.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnSend.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnSend {
	/** fanhuijieguo */
	int                    ResultCode;
	/** ValidateCode */
	ValidateCodeMappingDTO vValidateCodeMappingDTO;
	String msg;
	public String getMsg() {
		return msg;
	}
	public int getResultCode() {
		return ResultCode;
	}
	
	public ValidateCodeMappingDTO getvValidateCodeMappingDTO() {
		return vValidateCodeMappingDTO;
	}
}
