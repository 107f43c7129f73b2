/*
 * Groups the filters of an order search; unset text filters stay null, while the int bounds and
 * PayStatus default to 0 and false, so those cannot be told apart from a real 0 or false.
 */
package com.lansator.apps.client.dto;

public class OrderSearchParamsDTO {
	String SerialId, User_name, User_id, Mobile, Email, Hotel_name, Room_name,
			Rp_name, CheckTimeBegin, CheckTimeEnd, CreateTimeBegin,
			CreateTimeEnd, LastestPayTimeStart, LastestPayTimeEnd;
	int Order_status, DayNight, TotalPriceMin, TotalPriceMax, Order_from,
			OrderNum;
	boolean PayStatus;
}
