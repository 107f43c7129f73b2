/*
 * Holds one page of UserIntegralDTO records with its paging data as ints: total record count,
 * current page and page size. Every field is read through a getter and none has a setter.
 */
package com.lansator.apps.client.dto;

import java.util.List;

/**
 * @Title: ReturnIntegralRecord.java
 * @Package com.lansator.apps.client.dto
 */
public class ReturnIntegralRecord {
	int                        AllRecordCnt;
	int                        CurrentPage;
	int                        PageSize;
	/** UserIntegral */
	List<UserIntegralDTO> userIntegralCollection;
	
	public List<UserIntegralDTO> getUserIntegralCollection() {
		return userIntegralCollection;
	}
	public int getAllRecordCnt() {
		return AllRecordCnt;
	}
	public int getCurrentPage() {
		return CurrentPage;
	}
	public int getPageSize() {
		return PageSize;
	}
}
