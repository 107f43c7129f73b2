/*
 * Collects the outcome of placing an order: a result code and message, the created order, cashback
 * and guarantee details, a validation result, user info with an auto-register flag, SMS-sent flags
 * and the points value sent. Every member is a getter, so code outside this package can only read
 * it. Nested objects left unfilled come back as null.
 */
package com.lansator.apps.client.dto;

public class ReturnAddOrder {
	public int getResultCode() {
		return ResultCode;
	}

	public CashBackDTO getAddCashbackDTO() {
		return AddCashbackDTO;
	}

	public String getMsg() {
		return msg;
	}

	public EongValidate getEongValidateResult() {
		return EongValidateResult;
	}

	public boolean isIsAutoRegister() {
		return IsAutoRegister;
	}

	public UserInfoDTO getUserInfoDTO() {
		return UserInfoDTO;
	}

	/**
	 * Two separate SMS flags are kept: one for the auto-registered user's message and one for the
	 * order-success message; each defaults to false.
	 */
	public boolean isIsSendedSMS_autoRegisterUser() {
		return IsSendedSMS_autoRegisterUser;
	}

	public OrderInfoDTO getAddOrderInfoDTO() {
		return AddOrderInfoDTO;
	}

	public boolean isIsSendedSMS_orderSuccess() {
		return IsSendedSMS_orderSuccess;
	}

	public GuaranteeRule getAddGuarateeDTO() {
		return AddGuarateeDTO;
	}

	/**
	 * SendIntegralValue is 0 when no value was filled in.
	 */
	public int getSendIntegralValue() {
		return SendIntegralValue;
	}

	int ResultCode;
	String msg;
	CashBackDTO AddCashbackDTO;
	EongValidate EongValidateResult;
	boolean IsAutoRegister;
	UserInfoDTO UserInfoDTO;
	boolean IsSendedSMS_autoRegisterUser;
	OrderInfoDTO AddOrderInfoDTO;
	boolean IsSendedSMS_orderSuccess;
	GuaranteeRule AddGuarateeDTO;
	int SendIntegralValue;
}
