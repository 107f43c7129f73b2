/*
 * Holds one page of UserBalanceDTO entries with total count, current page and page size; only the
 * list has a getter, so the paging ints can be read only from inside the package.
 */
package com.lansator.apps.client.dto;

import java.util.List;

/**
 * @Title: ReturnUserBalanceCollectionResult.java
 * @Package com.lansator.apps.client.dto
 * @Description: YuE
 */
public class ReturnUserBalanceCollectionResult {
	/** yue */
	List<UserBalanceDTO> UserBalanceCollection;
	int                                 AllRecordCnt;
	/** dangqianyema */
	int                                 CurrentPage;
	int                                 PageSize;
	public List<UserBalanceDTO> getUserBalanceCollection() {
		return UserBalanceCollection;
	}
}
