/*
 * Holds one version-upgrade record, with a setter and a getter for every field, so code outside
 * the package fills and reads it only through these methods. Times and addresses stay strings as
 * received, and no value is checked or converted on the way in or out. The id is an int here,
 * while VersionRequestDTO keeps its ID as a String.
 */
package com.lansator.apps.client.dto;

/**
 * 版本升级的 DTO
 */
public class VersionUpdateObj {
    String  VersionNo	,//	String	版本号
            VersionDescription	,//	String	版本描述
            addTime	,//	添加时间
            UpdateFileAddress	,//	String	下载地址
            ChannelId;		//	String	渠道ID
    /**
     * The getters for these two flags are named isForceUpdate and isActive rather than get...,
     * following the JavaBeans is-prefix for booleans.
     */
    boolean IsForceUpdate,	//	bool	是否强制更新
            IsActive ;	//	bool	是否有效
    int ID,SystemID;//编号

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setVersionNo(String versionNo) {
        VersionNo = versionNo;
    }

    public void setSystemID(int systemID) {
        SystemID = systemID;
    }

    public void setVersionDescription(String versionDescription) {
        VersionDescription = versionDescription;
    }

    /**
     * addTime is stored as the raw string, with no date parsing.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        IsForceUpdate = isForceUpdate;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public void setUpdateFileAddress(String updateFileAddress) {
        UpdateFileAddress = updateFileAddress;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }

    public int getID() {
        return ID;
    }

    public String getVersionNo() {
        return VersionNo;
    }

    public int getSystemID() {
        return SystemID;
    }

    public String getVersionDescription() {
        return VersionDescription;
    }

    public String getAddTime() {
        return addTime;
    }

    public boolean isForceUpdate() {
        return IsForceUpdate;
    }

    public boolean isActive() {
        return IsActive;
    }

    public String getUpdateFileAddress() {
        return UpdateFileAddress;
    }

    public String getChannelId() {

        return ChannelId;
    }
}
