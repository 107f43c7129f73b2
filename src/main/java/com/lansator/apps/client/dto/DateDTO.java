/*
 * Pairs a date string with an integer price and a boolean status flag, written and read through
 * plain accessors.
 */
package com.lansator.apps.client.dto;

public class DateDTO {

	private String Date;

	private int Price;

	private boolean Status;

	public void setDate(String date) {
		Date = date;
	}

	public void setPrice(int price) {
		Price = price;
	}

	public void setStatus(boolean status) {
		Status = status;
	}

	public String getDate() {
		return Date;
	}

	public int getPrice() {
		return Price;
	}

	public boolean getStatus() {
		return Status;
	}

}
