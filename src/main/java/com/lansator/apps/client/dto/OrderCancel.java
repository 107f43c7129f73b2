/*
 * Cancellation request; only OrderID has a setter, so the other fields stay 0 or null.
 */
package com.lansator.apps.client.dto;

public class OrderCancel
{
    int IsAdmin;
    int OrderID;
    int ExcuseID;
    int SystemID;
    int ID;
    String Content;

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }
}
