/*
 * Holds a single city info object, not a list, with a success flag and message.
 */
package com.lansator.apps.client.dto;

import com.lansator.apps.client.returndto.CityInfoDTO;

public class ReturnCityInfo {
	public CityInfoDTO getValues() {
		return Values;
	}

	public boolean isSuccess() {
		return Success;
	}

	public String getMessage() {
		return message;
	}

	boolean Success;
	String message;
	CityInfoDTO Values;
}
