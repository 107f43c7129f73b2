/*
 * Carries one amenity of an apartment detail: an icon string, a numeric id, a display name and a
 * source code, each set and read directly.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentDetailAmenity implements Serializable{
	private String Icon;
	private int Id;
	private String Name;
	/**
	 * The source is an integer code that nothing in this class interprets.
	 */
	private int Source;

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String Icon) {
		this.Icon = Icon;
	}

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
		return Id;
	}

	public String getName() {
		return Name;
	}

	public int getSource() {
		return Source;
	}
}
