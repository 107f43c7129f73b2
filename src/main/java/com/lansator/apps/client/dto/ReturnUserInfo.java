package com.lansator.apps.client.dto;

/**
 * @Title: ReturnUserInfo.java
 * @Package com.lansator.apps.client.dto
 * @Description: yonghuziliao
 */
public class ReturnUserInfo {
	/** userinfo */
	UserInfoDTO        UserInfoDTO;
	/** fanhuijieguo */
	int               ResultCode;
	String            msg;
	
	/**
	 * Field shares its type's name; a bare UserInfoDTO in expressions here means the field.
	 */
	public UserInfoDTO getUserInfoDTO() {
		return UserInfoDTO;
	}
	
	public int getResultCode() {
		return ResultCode;
	}
}
