/*
 * Holds a reply whose data is the CouponEntity list itself, with no wrapper object.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class RerurnUsableCouponList extends BaseData {
    List<CouponEntity> data;

    public List<CouponEntity> getData() {
        return data;
    }
}
