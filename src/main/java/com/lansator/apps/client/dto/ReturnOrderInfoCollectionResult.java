package com.lansator.apps.client.dto;

import java.util.List;

/**
 * @Title: ReturnOrderInfoCollectionResult.java
 * @Package com.lansator.apps.client.dto
 * @Description: dingdan
 */
public class ReturnOrderInfoCollectionResult {
	/**
	 * Only the list has a getter; the paging ints default to 0 and stay package-visible.
	 */
	List<OrderInfoDTO> OrderCollection;
	/** shujuzongshu */
	int AllRecordCnt;
	/** dangqianyema */
	int CurrentPage;
	int PageSize;
	public List<OrderInfoDTO> getOrderCollection() {
		return OrderCollection;
	}
}
