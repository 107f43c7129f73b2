/*
 * Read-only result of a validation call, carrying cancel time, error text, currency code,
 * guarantee rate, two result codes and a message; no setters exist, so instances are filled within
 * the package or by reflection.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class EongValidate implements Serializable
{
    String CancelTime;
    String ErrorMessage;
    int CurrencyCode;
    float GuaranteeRate;
    int ValidateResultCode;
    int ResultCode;
    String msg;

    public String getCancelTime() {
        return CancelTime;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public int getCurrencyCode() {
        return CurrencyCode;
    }

    public float getGuaranteeRate() {
        return GuaranteeRate;
    }

    public int getValidateResultCode() {
        return ValidateResultCode;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public String getMsg() {
        return msg;
    }
}
