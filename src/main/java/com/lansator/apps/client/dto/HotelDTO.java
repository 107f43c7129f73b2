/*
 * Hotel summary whose only getters return the name and the coordinate; the other fields have no
 * accessors.
 */
package com.lansator.apps.client.dto;

public class HotelDTO {

	String Description_cn;

	String elonghotel_id;

	int hotel_id;
	
	String hotel_name;
	
	String Pic_url;

	String Location_cn;

	String Tel;
	
	Coordinate coordinate;
	
	SourceDTO Source;

	public Coordinate getCoordinate() {
		return coordinate;
	}

	public String getHotel_name() {
		return hotel_name;
	}
}
