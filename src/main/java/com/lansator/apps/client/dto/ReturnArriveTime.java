/*
 * Wraps the list of earliest and latest arrival time options, returning it as stored.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnArriveTime {
	public List<EarliestLastestTimeDTO> getEarliestLasterTimeDTOCollection() {
		return EarliestLasterTimeDTOCollection;
	}

	List<EarliestLastestTimeDTO> EarliestLasterTimeDTOCollection;
}
