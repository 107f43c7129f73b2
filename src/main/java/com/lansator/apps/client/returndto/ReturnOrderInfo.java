/*
 * Holds one OrderDetailEntityInfo body on a BaseData subclass; setData writes the body and
 * getOrderInfoDTO reads it back.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ReturnOrderInfo extends BaseData implements Serializable {
    OrderDetailEntityInfo data;


    public OrderDetailEntityInfo getOrderInfoDTO() {
        return data;
    }

    public void setData(OrderDetailEntityInfo data) {
        this.data = data;
    }
}
