/*
 * Describes one tag attached to a comment by its name, a click count and a sort position, each
 * stored as given.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentDetailCommentTagDTO implements Serializable {
	private int ClickNum;
	private String Name;
	/**
	 * The sort position is only held here; this class does no ordering by it.
	 */
	private int SortOrder;

	public void setClickNum(int ClickNum) {
		this.ClickNum = ClickNum;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setSortOrder(int SortOrder) {
		this.SortOrder = SortOrder;
	}

	public int getClickNum() {
		return this.ClickNum;
	}

	public String getName() {
		return this.Name;
	}

	public int getSortOrder() {
		return this.SortOrder;
	}
}
