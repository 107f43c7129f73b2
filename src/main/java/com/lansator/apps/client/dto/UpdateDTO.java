/*
 * Describes one version entry: version number and description, download address, active and
 * force-update flags, product and channel ids and names, an object id and timestamps. Only seven
 * of the twelve fields have getters; the channel fields, productName, objectId and createdAt have
 * none.
 */
package com.lansator.apps.client.dto;

public class UpdateDTO {
	String updatedAt;
	String installationPackageDownloadAddress;
	boolean isActive;
	boolean isForceUpdate;
	int productID;
	String productName;
	int channelID;
	String channelName;
	String versionNo;
	String versionDescription;
	String objectId;

	String createdAt;


	public String getUpdatedAt() {
		return updatedAt;
	}

	public String getInstallationPackageDownloadAddress() {
		return installationPackageDownloadAddress;
	}

	public boolean isActive() {
		return isActive;
	}

	public boolean isForceUpdate() {
		return isForceUpdate;
	}

	public int getProductID() {
		return productID;
	}

	public String getVersionNo() {
		return versionNo;
	}

	public String getVersionDescription() {
		return versionDescription;
	}
}
