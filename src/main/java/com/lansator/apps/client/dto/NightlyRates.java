/*
 * One night's rate entry with its date, price ids, regular, weekend, member and extra-bed amounts
 * and a status flag, read through getters only.
 */
package com.lansator.apps.client.dto;

public class NightlyRates  {

	/**
	 * 一晚价格
	 */

	String Date;
	String rp_price_id;
	String PriceID;
	float Price;
	float Weekend;
	float MemberCost;
	float WeekendCost;
	float Addbed;
	/**
	 * Cost is a string while the other amounts are floats, so it needs parsing before arithmetic.
	 */
	String Cost;
	boolean Status;

	public String getDate() {
		return Date;
	}


	public String getRp_price_id() {
		return rp_price_id;
	}


	public String getPriceID() {
		return PriceID;
	}


	public float getPrice() {
		return Price;
	}


	public float getWeekend() {
		return Weekend;
	}


	public float getMemberCost() {
		return MemberCost;
	}


	public float getWeekendCost() {
		return WeekendCost;
	}


	public float getAddbed() {
		return Addbed;
	}


	public String getCost() {
		return Cost;
	}


	public boolean isStatus() {
		return Status;
	}

}
