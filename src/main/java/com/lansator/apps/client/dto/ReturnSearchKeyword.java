/*
 * Holds a list of SearchKeywordsEntity items with a result code and a message; only the list has a
 * getter.
 */
package com.lansator.apps.client.dto;

import com.lansator.apps.client.returndto.SearchKeywordsEntity;

import java.util.List;

/**
 * FanhuiSearchKeyword
 */

public class ReturnSearchKeyword {
	List<SearchKeywordsEntity> HotelSearchCollection;
	int         ResultCode;
	String      msg;
	
	public List<SearchKeywordsEntity> getHotelSearchCollection() {
		return HotelSearchCollection;
	}
}
