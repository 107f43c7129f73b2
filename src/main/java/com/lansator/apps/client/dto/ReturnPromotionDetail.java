package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnPromotionDetail {
	/**shuzuxinxi*/
	List<PromotionCollectionDTO> LansaTorPromotionCollection;
	/**
	 * These two collections are plain Strings, not lists; only LansaTorPromotionCollection is exposed
	 * as a list.
	 */
	String activityPromotionCollection;
	/**zhengzaijinxingzhongde*/
	String hotPromotionCollection;
	int  CurrentPage;
	int     AllRecourdCnt;
	int PageSize;
	int ResultCode;
	String msg;
	public List<PromotionCollectionDTO> getLansaTorPromotionCollection() {
		return LansaTorPromotionCollection;
	}
}
