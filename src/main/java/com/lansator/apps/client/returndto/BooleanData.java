/*
 * Extends BaseData with one flag that Gson fills from the JSON key Data; isSuccess reads it back.
 */
package com.lansator.apps.client.returndto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooleanData extends BaseData implements Serializable{
    @SerializedName("Data")
    boolean isSuccess;

    public boolean isSuccess() {
        return isSuccess;
    }
}
