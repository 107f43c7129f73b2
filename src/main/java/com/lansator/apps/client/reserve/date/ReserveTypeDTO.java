/*
 * Holds one selectable reservation type: its display name, numeric id, whether it has been ticked
 * and whether it is an apartment type, all kept as plain fields with no checks.
 */
package com.lansator.apps.client.reserve.date;

import java.io.Serializable;

public class ReserveTypeDTO implements Serializable {

	String reserveTypeName;//实际预定类型的名字
	int reserveTypeId;//实际预定
	boolean checked;//是否已选择
	boolean apartment;//是否是公寓

	public String getReserveTypeName() {
		return reserveTypeName;
	}

	public void setReserveTypeName(String reserveTypeName) {
		this.reserveTypeName = reserveTypeName;
	}

	public int getReserveTypeId() {
		return reserveTypeId;
	}

	public void setReserveTypeId(int reserveTypeId) {
		this.reserveTypeId = reserveTypeId;
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * The setter is named setIsChecked while the getter is isChecked, so code that finds accessors
	 * by name must use these exact spellings.
	 */
	public void setIsChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isApartment() {
		return apartment;
	}

	public void setIsApartment(boolean isApartment) {
		this.apartment = isApartment;
	}
}
