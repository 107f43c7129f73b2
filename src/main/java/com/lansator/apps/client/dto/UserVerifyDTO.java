package com.lansator.apps.client.dto;

/**
 * Verification state of one user's mail and handphone, with the time of each check.
 */
public class UserVerifyDTO {

	String Id,            //关键编号
	UserID,                //用户ID
	UserFromID,            //用户来源
	CheckPassedMail,    // 认证邮箱
	CheckPassedHandphone;  //认证手机号码

	boolean Is_checkMail,Is_checkHandphone;
	long CheckMailTime,CheckhandphoneTime;   // CheckTime

}
