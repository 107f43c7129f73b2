/*
 * Describes one priced rate plan for a stay: check-in and check-out strings, unit, first and total
 * prices as floats, price and rate-plan ids, a SourceDTO, nightly rates, a RatePlanDTO and a
 * GuaranteeRule. Only price_id can be changed through a setter; every other field is read-only.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class RoomRatePlan {

	String check_in;
	String check_out;
	float unitPrice;
	float total;
	int price_id;
	int rateplan_id;
	SourceDTO source;
    /**
     * The field has the same name as its type NightlyRates; Java keeps field and type names apart,
     * so both resolve.
     */
    List<NightlyRates> NightlyRates;
	public float getFirstPrice() {
		return firstPrice;
	}
	float firstPrice;

	public List<NightlyRates> getNightlyRates() {
		return NightlyRates;
	}

	public void setPrice_id(int price_id) {
		this.price_id = price_id;
	}

	public RatePlanDTO getRateplaninfo() {
		return rateplaninfo;
	}

	RatePlanDTO rateplaninfo;
	GuaranteeRule GuaranteeRule;
	public int getRateplan_id() {
		return rateplan_id;
	}

	public int getPrice_id() {
		return price_id;
	}

	public float getUnitPrice() {
		return unitPrice;
	}

	public float getTotal() {
		return total;
	}

	public SourceDTO getSource() {
		return source;
	}

	public String getCheck_in() {
		return check_in;
	}
	
	public String getCheck_out() {
		return check_out;
	}
	
	public GuaranteeRule getGuaranteeRule() {
		return GuaranteeRule;
	}
}
