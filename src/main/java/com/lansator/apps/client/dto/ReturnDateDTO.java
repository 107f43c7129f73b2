/*
 * Wraps a success flag, a message and a list of DateDTO values; Success and Message can be set,
 * while Values has only a getter.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnDateDTO {
	private boolean Success;
	private String Message;
	private List<DateDTO> Values;
	
	public List<DateDTO> getValues() {
		return Values;
	}
	public void setSuccess(boolean success) {
		Success = success;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public boolean getSuccess() {
		return Success;
	}
	public String getMessage() {
		return Message;
	}
}
