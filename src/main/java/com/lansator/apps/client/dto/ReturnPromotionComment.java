/*
 * Holds a result code, a message, a success flag and a PromotionCommentsReceiveDTO entity; only
 * the flag and the entity have getters.
 */
package com.lansator.apps.client.dto;

/**
 * fanhuiPromotionComment
 */

public class ReturnPromotionComment {
	int    ResultCode;
	String msg;
	boolean isSuccess;// shifouchenggong
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public PromotionCommentsReceiveDTO getAddEntity() {
		return AddEntity;
	}
	
	PromotionCommentsReceiveDTO AddEntity;
}
