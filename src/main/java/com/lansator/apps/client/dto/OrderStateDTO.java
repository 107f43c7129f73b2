/*
 * Holds an order state and its options; every flag, such as o_isNotify or o_isCancelOrder, is a
 * String, so callers compare text rather than booleans, and there are no accessors.
 */
package com.lansator.apps.client.dto;

public class OrderStateDTO {
	String o_state_title, o_state_time, o_NeedCheckInstantOrder,
			o_autoCheckAsyn;
	/** 下一个状态订单是否需要通知供应商 */
	String o_isNotify, o_isTemp, o_IsSendMail, o_isAccountOrder,
			o_isReadyOrder, o_smsTemplate;
	String o_mailTemplate, o_isCancelOrder, is_canReview, is_waitPayStatue,
			sort, o_isPassStatus;
	String o_integral;
	String o_state_id;
	String o_IsSendSMS;
}
