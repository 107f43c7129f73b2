/*
 * Serializable pair of an int id and a name, both read-only.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class SourceDTO implements Serializable{
	int id;
	String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
