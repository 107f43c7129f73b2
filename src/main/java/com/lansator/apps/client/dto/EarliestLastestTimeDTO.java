/*
 * Read-only holder for the earliest and latest arrival times and the guarantee flag, type and
 * amount; with no setters, its fields are filled only from within the package or by reflection.
 */
package com.lansator.apps.client.dto;

public class EarliestLastestTimeDTO
{
    String EarliestArriveTime;
    String LastestArriveTime;
    boolean IsNeedGuaratee;
    int GuarateeType;
    int GarateePrice;

    public String getEarliestArriveTime() {
        return EarliestArriveTime;
    }

    public String getLastestArriveTime() {
        return LastestArriveTime;
    }

    public boolean isIsNeedGuaratee() {
        return IsNeedGuaratee;
    }

    public int getGuarateeType() {
        return GuarateeType;
    }

    public int getGarateePrice() {
        return GarateePrice;
    }
}
