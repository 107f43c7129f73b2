/*
 * Wraps one HouseinfoDTO under the field Values, read-only.
 */
package com.lansator.apps.client.dto;

/**
 * FangYuanxinxi
 */

public class ReturnHouseInfoDTO {
	HouseinfoDTO Values;

	public HouseinfoDTO getValues() {
		return Values;
	}

}
