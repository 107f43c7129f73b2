package com.lansator.apps.client.returndto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope of every reply: the new API sends status/msg, the old one Status/Msg.
 */
public class BaseData implements Serializable {
    @SerializedName(value = "status", alternate = "Status")
    int status;
    @SerializedName(value = "msg", alternate = "Msg")
    String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
