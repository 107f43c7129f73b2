/*
 * Models a cancel-order response as the BaseData fields plus a DataBean. Gson reads the DataBean's
 * isSuccess flag from the key Status, and PromptMassage holds the text that comes with it.
 */
package com.lansator.apps.client.returndto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CancelOrderDTO extends BaseData implements Serializable {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean dataBean) {
        this.Data = dataBean;
    }

    /**
     * Static nested, so it can be created and deserialized without an enclosing CancelOrderDTO;
     * its success flag has a getter but no setter.
     */
    public static class DataBean implements Serializable {
        @SerializedName("Status")
        private boolean isSuccess;
        private String PromptMassage;

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getPromptMassage() {
            return PromptMassage;
        }

        public void setPromptMassage(String PromptMassage) {
            this.PromptMassage = PromptMassage;
        }
    }
}
