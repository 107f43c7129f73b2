/*
 * Extends BaseData with a data field that holds a list of ChoiceBannerItem entries, stored and
 * returned as the same list object.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ChoiceBannerDTO extends BaseData implements Serializable {

	List<ChoiceBannerItem> data;

	public List<ChoiceBannerItem> getData() {
		return data;
	}

	public void setData(List<ChoiceBannerItem> data) {
		this.data = data;
	}
}
