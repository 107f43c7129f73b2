/*
 * Holds a list of activities with a success flag and message; the list is returned as stored.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnActivity {
	public List<ActivityDTO> getValues() {
		return Values;
	}

	public boolean isSuccess() {
		return Success;
	}

	public String getMessage() {
		return Message;
	}

	List<ActivityDTO> Values;
	boolean Success;
	String Message;
}
