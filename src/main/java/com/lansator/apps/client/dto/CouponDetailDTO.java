/*
 * Mutable coupon record with a getter and a setter for each of its fifteen fields. It is either
 * built empty and filled by setters, or copied field by field from a CouponDetailCanUseDTO, which
 * gives both types the same values under the same getter names. Nothing is validated, so nulls and
 * any price pass through.
 */
package com.lansator.apps.client.dto;

public class CouponDetailDTO {
    String o_CouponID;
    String o_CouponItemID;
    String o_CouponItemCode;
    String o_UserPhone;
    float CouponPrice;
    String o_IsUnlimitedUse;
    String CouponBeginTime;
    String CouponEndTime;

    String CouponName;
    String CouponDesc;
    String CourponLargeImage;
    String CouponSmallImage;
    String CouponStatus;
    String o_AddTime;

    String o_CouponItemStatus;

    /**
     * Leaves every string null and the price 0 until setters run.
     */
    public CouponDetailDTO(){

    }

    /**
     * Precondition: item is non-null, or the first getter call throws NullPointerException. Each
     * of the fifteen fields is assigned once from the matching getter, so the order of the steps
     * does not matter.
     */
    public CouponDetailDTO(CouponDetailCanUseDTO item){

        // The strings are shared with item rather than copied, which is harmless because Java
        // strings cannot change.
        CouponBeginTime = item.getCouponBeginTime();

        CouponDesc = item.getCouponDesc();
        CouponEndTime = item.getCouponEndTime();

        CouponName = item.getCouponName();

        CouponPrice = item.getCouponPrice();

        CouponSmallImage = item.getCouponSmallImage();

        CouponStatus = item.getCouponStatus();

        CourponLargeImage = item.getCourponLargeImage();

        o_AddTime = item.getO_AddTime();

        // The O_ getters of item return its fields named without o_, so for example item's
        // CouponID lands in o_CouponID.
        o_CouponID = item.getO_CouponID();

        o_CouponItemCode = item.getO_CouponItemCode();

        o_CouponItemID = item.getO_CouponItemID();

        o_CouponItemStatus = item.getO_CouponItemStatus();

        o_IsUnlimitedUse = item.getO_IsUnlimitedUse();

        // Adding a field here needs a matching getter on CouponDetailCanUseDTO; otherwise the copy
        // leaves that field null.
        o_UserPhone = item.getO_UserPhone();

    }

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

    /**
     * Returns 0 when the record was built empty and no price was set.
     */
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

    public String getO_CouponID() {
        return o_CouponID;
    }

    public String getO_CouponItemCode() {
        return o_CouponItemCode;
    }

    public String getO_CouponItemID() {
        return o_CouponItemID;
    }

    public String getO_CouponItemStatus() {
        return o_CouponItemStatus;
    }

    public String getO_IsUnlimitedUse() {
        return o_IsUnlimitedUse;
    }

    public String getO_UserPhone() {
        return o_UserPhone;
    }

    public void setCouponBeginTime(String couponBeginTime) {
        CouponBeginTime = couponBeginTime;
    }

    public void setCouponDesc(String couponDesc) {
        CouponDesc = couponDesc;
    }

    public void setCouponEndTime(String couponEndTime) {
        CouponEndTime = couponEndTime;
    }

    public void setCouponName(String couponName) {
        CouponName = couponName;
    }

    /**
     * No check on sign or range; a negative price is stored as given.
     */
    public void setCouponPrice(float couponPrice) {
        CouponPrice = couponPrice;
    }

    public void setCouponSmallImage(String couponSmallImage) {
        CouponSmallImage = couponSmallImage;
    }

    public void setCouponStatus(String couponStatus) {
        CouponStatus = couponStatus;
    }

    public void setCourponLargeImage(String courponLargeImage) {
        CourponLargeImage = courponLargeImage;
    }

    public void setO_AddTime(String o_AddTime) {
        this.o_AddTime = o_AddTime;
    }

    public void setO_CouponID(String o_CouponID) {
        this.o_CouponID = o_CouponID;
    }

    public void setO_CouponItemCode(String o_CouponItemCode) {
        this.o_CouponItemCode = o_CouponItemCode;
    }

    public void setO_CouponItemID(String o_CouponItemID) {
        this.o_CouponItemID = o_CouponItemID;
    }

    public void setO_CouponItemStatus(String o_CouponItemStatus) {
        this.o_CouponItemStatus = o_CouponItemStatus;
    }

    public void setO_IsUnlimitedUse(String o_IsUnlimitedUse) {
        this.o_IsUnlimitedUse = o_IsUnlimitedUse;
    }

    public void setO_UserPhone(String o_UserPhone) {
        this.o_UserPhone = o_UserPhone;
    }
}
