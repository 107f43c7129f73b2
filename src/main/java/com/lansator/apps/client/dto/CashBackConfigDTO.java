/*
 * Read-only cash-back setting: a target name, an on/off flag and a float ratio, returned as stored
 * with no range check.
 */
package com.lansator.apps.client.dto;

public class CashBackConfigDTO {
    String CashbackTargetName;
    boolean OpenFlag;
    float Ratio;

    public String getCashbackTargetName() {
        return CashbackTargetName;
    }

    public boolean isOpenFlag() {
        return OpenFlag;
    }

    public float getRatio() {
        return Ratio;
    }
}
