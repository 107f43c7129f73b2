/*
 * Wraps one page of promotion comments with a result code, message and paging counts; only the
 * comment list has a getter, and it returns the stored list itself.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class PromotionCommentsPackage {
	public List<PromotionCommentsDTO> getLansaTorPromotionCommentCollection() {
		return LansaTorPromotionCommentCollection;
	}

	List<PromotionCommentsDTO> LansaTorPromotionCommentCollection;

	String msg;
	int ResultCode, CurrentPage, AllRecourdCnt, PageSize;
}
