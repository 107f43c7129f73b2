/*
 * Wraps a promotion id as an int field set once by the constructor and never read through a
 * getter.
 */
package com.lansator.apps.client.dto;

public class PromotionId {
	public PromotionId(int promotion) {
		PromotionId = promotion;
	}

	int PromotionId;
}
