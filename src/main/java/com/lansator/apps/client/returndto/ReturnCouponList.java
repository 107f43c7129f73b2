/*
 * Holds a reply whose coupon list sits one level down, under data.couPon, unlike
 * RerurnUsableCouponList, where data is the list itself.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ReturnCouponList extends BaseData {
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        List<CouponEntity> couPon;

        public List<CouponEntity> getCouPon() {
            return couPon;
        }
    }
}
