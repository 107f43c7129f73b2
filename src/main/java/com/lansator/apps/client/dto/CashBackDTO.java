/*
 * Read-only serializable cash-back record in which every field except the price is a string.
 * Status, delete flag and times are text that callers must interpret.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class CashBackDTO implements Serializable {
    String cashBack_id;
    String cashBack_remark;
    /**
     * A float, so an amount such as 0.1 is held only approximately and sums can drift by small
     * fractions.
     */
    float cashBack_price;
    String cashBack_addTime;
    String userID;
    String UserSourceFrom;
    String OrderID;
    String isDelete;
    String cashBack_status;
    String amountArrives_time;

    public String getCashBack_id() {
        return cashBack_id;
    }

    public String getCashBack_remark() {
        return cashBack_remark;
    }

    public float getCashBack_price() {
        return cashBack_price;
    }

    public String getCashBack_addTime() {
        return cashBack_addTime;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserSourceFrom() {
        return UserSourceFrom;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getCashBack_status() {
        return cashBack_status;
    }

    public String getAmountArrives_time() {
        return amountArrives_time;
    }
}
