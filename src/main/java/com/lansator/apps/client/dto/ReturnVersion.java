/*
 * Holds a result code, a message and a VersionUpdateObj; that field shares its type's name, which
 * Java permits.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnVersion.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnVersion {
	int    ResultCode;
	String msg;
	VersionUpdateObj VersionUpdateObj;
	
	public VersionUpdateObj getVersionUpdateObj() {
		return VersionUpdateObj;
	}
	
	public int getResultCode() {
		return ResultCode;
	}
	
	public String getMsg() {
		return msg;
	}
}
