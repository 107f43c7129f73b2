/*
 * Describes one rate plan for a room: ids, name, price, stay limits, payment mode, confirmation
 * need and extras such as breakfast, cashback and extra bed. Only TimelyConfirmation has a setter;
 * the rest are read-only.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class RatePlanDTO implements Serializable {
	/**
	 * Nothing here checks that Least_day is at most Longest_day; both default to 0.
	 */
	public int getLongest_day() {
		return Longest_day;
	}

	public int getLeast_day() {
		return Least_day;
	}

	/**
	 * The payment mode is an int code; its meaning is not defined in this class.
	 */
	public int getPayorPrepaid() {
		return PayorPrepaid;
	}

	public int getTimelyConfirmation() {
		return TimelyConfirmation;
	}

	public void setTimelyConfirmation(int timelyConfirmation) {
		TimelyConfirmation = timelyConfirmation;
	}

	int Longest_day, Least_day, PayorPrepaid;

	public String getRateplan_name() {
		return rateplan_name;
	}

	public String getRateplan_id() {
		return rateplan_id;
	}

	/**
	 * Several near-identical id fields exist (RatePlanId and rateplan_id, price_id and Price_Id),
	 * and each getter returns its own field, so callers must use the exact getter that matches the
	 * field they need.
	 */
	public String getRatePlanId() {
		return RatePlanId;
	}

	public String getPrice_id() {
		return price_id;
	}

	public String getPrice_Id() {
		return Price_Id;
	}

	public float getPrice() {
		return price;
	}

	/**
	 * Cashback and the extras are text, unlike OrderInfoDTO's float CashBack_price, so no
	 * arithmetic can be done on them here.
	 */
	public String getCashBack() {
		return CashBack;
	}

	public boolean isGuaranteeRule() {
		return GuaranteeRule;
	}

	public String getValueAdd() {
		return ValueAdd;
	}

	public String getAddBed() {
		return AddBed;
	}

	public String getBreakFast() {
		return BreakFast;
	}

	public boolean isStatus() {
		return Status;
	}

	String RatePlanId, price_id, Price_Id, rateplan_name, rateplan_id;
	float price;
	String CashBack, ValueAdd, AddBed, BreakFast;
	boolean GuaranteeRule, Status;
	int TimelyConfirmation;// 是否需要确认

}
