/*
 * Wraps a user's balance income and outcome sums in one read-only field.
 */
package com.lansator.apps.client.dto;

public class ReturnCashInfo {
	public UserBalanceIncomcOutcomeSumDTO getuUserBalanceIncomcOutcomeSumDTO() {
		return uUserBalanceIncomcOutcomeSumDTO;
	}

	UserBalanceIncomcOutcomeSumDTO uUserBalanceIncomcOutcomeSumDTO;
}
