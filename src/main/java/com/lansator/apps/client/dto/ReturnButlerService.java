/*
 * Holds the list of butler service types with a result code.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnButlerService {
	public List<ButlerServiceDTO> getButlerServiceTypeCollection() {
		return ButlerServiceTypeCollection;
	}

	public int getResultCode() {
		return ResultCode;
	}

	List<ButlerServiceDTO> ButlerServiceTypeCollection;
	int ResultCode;
}
