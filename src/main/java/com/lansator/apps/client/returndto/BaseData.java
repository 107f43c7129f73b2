package com.lansator.apps.client.returndto;

import java.io.Serializable;

/**
 * The envelope of every reply: status and msg.
 */
public class BaseData implements Serializable {
    int status;
    String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
