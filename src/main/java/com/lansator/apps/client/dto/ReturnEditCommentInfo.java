/*
 * Holds a status and a message; only the status has a getter.
 */
package com.lansator.apps.client.dto;

/**
 * @Title: ReturnEditCommentInfo.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnEditCommentInfo {
	String Status;
	String Message;
	public String getStatus(){
		return Status;
	}
}
