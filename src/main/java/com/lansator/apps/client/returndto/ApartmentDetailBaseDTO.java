/*
 * Extends BaseData with a single data field that holds an ApartmentDetailDTO, read and replaced
 * through its getter and setter.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentDetailBaseDTO extends BaseData implements Serializable {
	ApartmentDetailDTO data;

	public ApartmentDetailDTO getData() {
		return data;
	}

	public void setData(ApartmentDetailDTO data) {
		this.data = data;
	}
}
