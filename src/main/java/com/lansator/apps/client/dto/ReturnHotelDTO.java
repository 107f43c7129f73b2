package com.lansator.apps.client.dto;

/**
 * @Title: ReturnHotelDTO.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnHotelDTO {
	HotelDTO Values;

	/**
	 * Returns null when Values was never assigned; check before reading its fields.
	 */
	public HotelDTO getValues() {
		return Values;
	}
}
