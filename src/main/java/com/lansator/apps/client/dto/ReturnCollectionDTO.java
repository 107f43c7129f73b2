/*
 * Holds one page of collected items with paging values, a result code and a message. CurrentPage,
 * PageSize and AllRecourdCnt are stored as given; nothing computes the page count from them.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnCollectionDTO {
	public List<CollectionDTO> getFoodsCollection() {
		return FoodsCollection;
	}

	/**
	 * With PageSize 10 and AllRecourdCnt 25, a caller would need 3 pages, rounding up itself.
	 */
	public int getPageSize() {
		return PageSize;
	}

	public int getAllRecourdCnt() {
		return AllRecourdCnt;
	}

	public int getCurrentPage() {
		return CurrentPage;
	}

	public int getResultCode() {
		return ResultCode;
	}

	public String getMsg() {
		return msg;
	}

	List<CollectionDTO> FoodsCollection;
	int PageSize, AllRecourdCnt, CurrentPage, ResultCode;
	String msg;
}
