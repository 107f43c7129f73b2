/*
 * Wraps a list of UpdateDTO results behind one getter.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnUpdate {
	List<UpdateDTO> results;

	public List<UpdateDTO> getResults() {
		return results;
	}

}
