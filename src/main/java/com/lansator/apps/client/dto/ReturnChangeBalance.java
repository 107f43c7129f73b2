/*
 * Wraps the user balance after a change, read-only.
 */
package com.lansator.apps.client.dto;

public class ReturnChangeBalance {
	public UserBalanceDTO getBalanceDTO() {
		return BalanceDTO;
	}

	UserBalanceDTO BalanceDTO;
}
