/*
 * Wraps a list of OrderEntityInfo in an inner OrderList body on a BaseData subclass; neither class
 * has setters.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ReturnOrderList extends BaseData implements Serializable {
    OrderList data;

    public OrderList getData() {
        return data;
    }

    /**
     * OrderList is an inner, non-static class, so each instance needs an enclosing
     * ReturnOrderList.
     */
    public  class OrderList{
       List<OrderEntityInfo> list;

        public List<OrderEntityInfo> getOrderInfoListOutput() {
            return list;
        }
    }
}
