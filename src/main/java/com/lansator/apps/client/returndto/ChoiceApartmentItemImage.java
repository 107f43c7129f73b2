/*
 * Holds one image of a choice list item as an original URL string and an integer source code, each
 * set and read directly without checks.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ChoiceApartmentItemImage implements Serializable{
	private String OriginalUrl;
	private int Source;

	public void setOriginalUrl(String OriginalUrl) {
		this.OriginalUrl = OriginalUrl;
	}

	public void setSource(int Source) {
		this.Source = Source;
	}

	public String getOriginalUrl() {
		return this.OriginalUrl;
	}

	public int getSource() {
		return this.Source;
	}
}
