/*
 * Serializable description of one service type with its range, prompt, hotel, parent, flags and
 * picture. Most fields are read-only; only Cid and isPending have setters, so those two are the
 * values callers change after the object is filled.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ButlerServiceDTO implements Serializable {

    int TypeId;
    String TypeName;
    String TypeDesc;
    String ServiceRange;
    String WarmPrompt;
    String Cid;

    /**
     * Defaults to false until setPending is called.
     */
    boolean isPending;

    public String getCid() {
        return Cid;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    int Hotel_Id;
    int ParentId;

    boolean Status;

    boolean IsAutoReply;
    boolean IsSendSms;

    String Idate;
    int Sort;
    String Uid;
    String Remark;
    String PicUrl;


    public int getTypeId() {
        return TypeId;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public String getServiceRange() {
        return ServiceRange;
    }

    public String getWarmPrompt() {
        return WarmPrompt;
    }

    public int getHotel_Id() {
        return Hotel_Id;
    }

    public int getParentId() {
        return ParentId;
    }

    /**
     * Returns a boolean under a get prefix, while the other flags use isIs prefixes.
     */
    public boolean getStatus() {
        return Status;
    }

    public boolean isIsAutoReply() {
        return IsAutoReply;
    }

    public boolean isIsSendSms() {
        return IsSendSms;
    }

    public String getIdate() {
        return Idate;
    }

    public int getSort() {
        return Sort;
    }

    /**
     * Returns the Uid string.
     */
    public String isUid() {
        return Uid;
    }

    public String getRemark() {
        return Remark;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
