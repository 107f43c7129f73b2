/*
 * Collects card and cardholder details through write-only setters; nothing here validates the
 * number, CVV, expiry or ID type, so callers must supply sensible values.
 */
package com.lansator.apps.client.dto;

public class CreditCardDTO {
    //信用卡号
    String Number;
    //CVV码
    String CVV;
    //有效期 年
    int ExpirationYear;
    //有效期 月
    int ExpirationMonth;
    //持卡人姓名
    String HolderName;
    //证件类型(身份证=1,护照=2,港澳通行证=3,随行人员=4,军官证=5,台湾通行证=6,台胞证=7,士兵证=8,户口簿=9,外国人居留证=10)
    int IdType;
    //证件号码
    String IdNo;
    public void setNumber(String number) {
        Number = number;
    }

    public void setCVV(String CVV) {
        this.CVV = CVV;
    }

    public void setExpirationYear(int expirationYear) {
        ExpirationYear = expirationYear;
    }

    public void setExpirationMonth(int expirationMonth) {
        ExpirationMonth = expirationMonth;
    }

    public void setHolderName(String holderName) {
        HolderName = holderName;
    }

    /**
     * Takes one of the integer codes listed at the field; any other int is stored as well, with no
     * check.
     */
    public void setIdType(int idType) {
        IdType = idType;
    }

    public void setIdNo(String idNo) {
        IdNo = idNo;
    }
}
