/*
 * Extends BaseData with a serializable nested DataBean holding one boolean. That flag is stored in
 * is_right but is read and written through isIsSuccess and setIsSuccess.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ValidateCodeDTO extends BaseData implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private boolean is_right;

        public boolean isIsSuccess() {
            return is_right;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.is_right = isSuccess;
        }
    }
}
