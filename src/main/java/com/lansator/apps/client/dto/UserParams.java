/*
 * Bundles a login name, password and source code; the constructor overwrites the source default of
 * 1.
 */
package com.lansator.apps.client.dto;

public class UserParams {
	public UserParams(String aLoginUserName, String aPpass,int aSource) {
		LoginUserName = aLoginUserName;
		Ppass = aPpass;
		UserSourceFrom =  aSource;
	}

	int UserSourceFrom = 1;
	String LoginUserName,Ppass;
}
