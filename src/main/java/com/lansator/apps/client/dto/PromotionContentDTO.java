/*
 * Holds one content block of a promotion: a picture, text and its position within the promotion,
 * read-only through getters.
 */
package com.lansator.apps.client.dto;

public class PromotionContentDTO {

	String o_PromotionId;
	int o_ContentID, o_ContentOrder;
	String o_ContentPic;
	/** 文本内容 */
	String o_Content;
	String o_OperatorId, o_OperatorTime;

	public int getO_ContentID() {
		return o_ContentID;
	}

	public String getO_ContentPic() {
		return o_ContentPic;
	}

	public String getO_Content() {
		return o_Content;
	}

	/**
	 * Nothing in this class sorts blocks, so code that shows a promotion's blocks in order must
	 * sort them by this value itself.
	 */
	public int getO_ContentOrder() {
		return o_ContentOrder;
	}

	/**
	 * The promotion id is a String here, while PromotionCollectionDTO keeps its id as an int.
	 */
	public String getO_PromotionId() {
		return o_PromotionId;
	}

	public String getO_OperatorId() {
		return o_OperatorId;
	}

	public String getO_OperatorTime() {
		return o_OperatorTime;
	}

}
