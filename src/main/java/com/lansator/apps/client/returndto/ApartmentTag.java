/*
 * Holds an apartment tag id and name, both as strings. There are no setters, so only code in the
 * same package or field-level access can fill them.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentTag implements Serializable{
	String ApartmentTagId;
	String ApartmentTagName;

	public String getApartmentTagId() {
		return ApartmentTagId;
	}

	public String getApartmentTagName() {
		return ApartmentTagName;
	}
}
