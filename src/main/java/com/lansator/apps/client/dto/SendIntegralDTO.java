/*
 * Holds an integer Integetal amount and a remark, each read through a getter.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: SendIntegralDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class SendIntegralDTO {
	/** zhucefenshu */
	int    Integetal;
	String Remark;

	public String getRemark() {
		return Remark;
	}

	public int getIntegetal() {
		return Integetal;
	}
}
