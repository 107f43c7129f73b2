/*
 * Serializable version request that has setters only. Its fields are package-private, so code
 * outside the package can write them but not read them. Its ID is a String, unlike the int ID of
 * VersionUpdateObj.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class VersionRequestDTO implements Serializable {

   	String ChannelId,//	String	渠道ID
		UpdateFileAddress,//	String	下载地址
		VersionDescription,//	String	版本描述
		VersionNo,//	String	版本号
        ID;

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}

	boolean isActive;

	int SystemID;


	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public void setSystemID(int systemID) {
		SystemID = systemID;
	}

	public void setUpdateFileAddress(String updateFileAddress) {
		UpdateFileAddress = updateFileAddress;
	}

	public void setVersionDescription(String versionDescription) {
		VersionDescription = versionDescription;
	}

	public void setVersionNo(String versionNo) {
		VersionNo = versionNo;
	}
}
