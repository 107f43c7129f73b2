/*
 * Holds a city list response as a status code, a message text and a Data object that wraps the
 * AllCity list.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class CityInfoDTO implements Serializable {

	Data Data;
	String Msg;
	int Status;

	public CityInfoDTO.Data getData() {
		return Data;
	}

	public void setData(CityInfoDTO.Data data) {
		Data = data;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	/**
	 * Inner rather than static, so each Data needs an enclosing CityInfoDTO, and Java
	 * serialization writes that object too.
	 */
	public class Data implements Serializable {
		/**
		 * A raw List with no element type, so callers must cast each element themselves.
		 */
		List AllCity;

		public List getAllCity() {
			return AllCity;
		}

		public void setAllCity(List allCity) {
			AllCity = allCity;
		}
	}
}
