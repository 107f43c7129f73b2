/*
 * Holds the outcome of an avatar upload: a success flag, a message and a picture URL string.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ReturnUploadAvatar implements Serializable{
	boolean isSuccess;
	/** xiaoxi */
	String  msg;
	String  picurl;
	
	public String getPicurl() {
		return picurl;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public String getMsg() {
		return msg;
	}
}
