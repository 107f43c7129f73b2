package com.lansator.apps.client.dto;

/**
 * @Title: UserBalanceIncomcOutcomeSumDTO.java
 * @Package com.lansator.apps.client.dto
 * @Description: TongjiYue
 */
public class UserBalanceIncomcOutcomeSumDTO {
	/** shouru */
	float IncomeSum;
	/** zhichu */
	float OutcomeSum;
	/**
	 * Float sums: both read 0.0 if unassigned, and decimal amounts aren't exact.
	 */
	public float getIncomeSum() {
		return IncomeSum;
	}
	public float getOutcomeSum() {
		return OutcomeSum;
	}
}
