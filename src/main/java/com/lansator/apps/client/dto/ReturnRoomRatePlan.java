/*
 * Wraps one RoomRatePlan with a success flag and a message, all read-only.
 */
package com.lansator.apps.client.dto;

public class ReturnRoomRatePlan {
	String message;
	boolean Success;
	RoomRatePlan Values;
	public RoomRatePlan getValues(){
		return Values;
	}
	public String getMessage(){
		return message;
	}
	public boolean isSuccess(){
		return Success;
	}

}
