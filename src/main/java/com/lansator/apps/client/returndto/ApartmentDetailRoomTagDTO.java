/*
 * Describes one tag on an apartment room by a numeric id, a display name and an integer source
 * code, each stored and returned as given with no checks.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentDetailRoomTagDTO implements Serializable{
	private int Id;
	private String Name;
	private int Source;

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setSource(int Source) {
		this.Source = Source;
	}

	public int getId() {
		return this.Id;
	}

	public String getName() {
		return this.Name;
	}

	public int getSource() {
		return this.Source;
	}
}
