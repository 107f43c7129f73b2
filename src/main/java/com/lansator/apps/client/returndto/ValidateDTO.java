/*
 * Extends BaseData with an inner Data object holding two booleans. isSendImgMSG and setSendImgMSG
 * use is_img_msg, while isSendMSG and setSendMSG use is_img_msg_matching. Data is non-static, so
 * each instance needs an enclosing ValidateDTO.
 */
package com.lansator.apps.client.returndto;

public class ValidateDTO extends BaseData{

    Data data;

    public Data getData() {
        return data;
    }

    public class Data{
        private boolean is_img_msg;
        private boolean is_img_msg_matching;

        public boolean isSendImgMSG() {
            return is_img_msg;
        }

        public void setSendImgMSG(boolean sendImgMSG) {
            is_img_msg = sendImgMSG;
        }

        public boolean isSendMSG() {
            return is_img_msg_matching;
        }

        public void setSendMSG(boolean sendMSG) {
            is_img_msg_matching = sendMSG;
        }
    }
}
