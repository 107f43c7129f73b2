/*
 * Read-only coupon record whose getters return values as stored; the price is a float and every
 * other field, statuses and times included, is a string. It is the source for CouponDetailDTO's
 * copy constructor.
 */
package com.lansator.apps.client.dto;

public class CouponDetailCanUseDTO {
    String CouponID;
    String CouponItemID;
    String CouponItemCode;
    String UserPhone;
    float CouponPrice;
    String IsUnlimitedUse;
    String CouponBeginTime;
    String CouponEndTime;
    String CouponName;
    String CouponDesc;
    String CourponLargeImage;
    String CouponSmallImage;
    String CouponStatus;
    String o_AddTime;

    String CouponItemStatus;

    public String getCouponBeginTime() {
        return CouponBeginTime;
    }

    public String getCouponDesc() {
        return CouponDesc;
    }

    public String getCouponEndTime() {
        return CouponEndTime;
    }

    public String getCouponName() {
        return CouponName;
    }

    public float getCouponPrice() {
        return CouponPrice;
    }

    public String getCouponSmallImage() {
        return CouponSmallImage;
    }

    public String getCouponStatus() {
        return CouponStatus;
    }

    public String getCourponLargeImage() {
        return CourponLargeImage;
    }

    public String getO_AddTime() {
        return o_AddTime;
    }

    /**
     * Getters with the O_ prefix return fields named without it; these match the o_ fields of
     * CouponDetailDTO, which its copy constructor fills from them.
     */
    public String getO_CouponID() {
        return CouponID;
    }

    public String getO_CouponItemCode() {
        return CouponItemCode;
    }

    public String getO_CouponItemID() {
        return CouponItemID;
    }

    public String getO_CouponItemStatus() {
        return CouponItemStatus;
    }

    /**
     * IsUnlimitedUse is text, not a boolean.
     */
    public String getO_IsUnlimitedUse() {
        return IsUnlimitedUse;
    }

    public String getO_UserPhone() {
        return UserPhone;
    }
}
