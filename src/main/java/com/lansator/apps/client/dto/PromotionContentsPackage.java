/*
 * Wraps a promotion's list of content blocks and returns that list itself, not a copy.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class PromotionContentsPackage {

	public List<PromotionContentDTO> getLansaTorPromotionContentCollection() {
		return LansaTorPromotionContentCollection;
	}

	List<PromotionContentDTO> LansaTorPromotionContentCollection;
}
