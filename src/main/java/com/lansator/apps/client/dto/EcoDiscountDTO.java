/*
 * Serializable record of one discount attached to an Eco entry through EcoId, with title,
 * description, price, sort key, status and picture; every field except DiscTitle has both a getter
 * and a setter.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * 生态圈属性信息
 */
public class EcoDiscountDTO implements Serializable
{
    int Id;
    String DiscTitle;
    String DiscDesc;
    int EcoId;
    int TypeId;
    String TypeDesc;
    boolean DiscStatus;
    /**
     * The price is a float, so amounts such as 0.1 are not exact; round before displaying or
     * comparing.
     */
    float DiscPrice;
    /**
     * The sort key is a string, so ordering by it compares text: "10" sorts before "9".
     */
    String DiscSort;
    String PicUrl;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * DiscTitle has no setter, so it can only be assigned inside the package or by reflection.
     */
    public String getDiscTitle() {
        return DiscTitle;
    }


    public String getDiscDesc() {
        return DiscDesc;
    }

    public void setDiscDesc(String discDesc) {
        DiscDesc = discDesc;
    }

    public int getEcoId() {
        return EcoId;
    }

    public void setEcoId(int ecoId) {
        EcoId = ecoId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        TypeDesc = typeDesc;
    }

    public boolean isDiscStatus() {
        return DiscStatus;
    }

    public void setDiscStatus(boolean discStatus) {
        DiscStatus = discStatus;
    }

    public float getDiscPrice() {
        return DiscPrice;
    }

    public void setDiscPrice(float discPrice) {
        DiscPrice = discPrice;
    }

    public String getDiscSort() {
        return DiscSort;
    }

    public void setDiscSort(String discSort) {
        DiscSort = discSort;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
