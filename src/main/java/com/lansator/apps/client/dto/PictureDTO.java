/*
 * Holds one picture URL with a watermark flag; only the URL can be read through a getter.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class PictureDTO implements Serializable {
	String picurl;
	boolean Watermark;

	public String getPicurl() {
		return picurl;
	}
}
