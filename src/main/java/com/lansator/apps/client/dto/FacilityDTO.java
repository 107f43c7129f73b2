/*
 * Serializable id and name pair for one room facility, exposed through getters only.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * 房屋设施列表
 */
public class FacilityDTO implements Serializable {

	//id
	int id;
	//设施名称
	String name;

	public int getId() {
		return id;
	}


	public String getName() {
		return name;
	}


}
