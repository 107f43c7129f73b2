/*
 * Serializable record for one Eco entry with contact details, region ids, coordinates, images and
 * discounts; only a few fields have getters, so the rest are reached within the package or by
 * reflection.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;
import java.util.List;

public class EcoCircleInfoDTO implements Serializable {
    int Id;
    String EcoName;
    String EcoMobile;
    String EcoAddress;
    List<EcoImageDTO> EcoImageResult;
    List<EcoDiscountDTO> EcoDiscountResult;
    String DisCountDesc;
    int CityId;
    int ProvinceId;
    int AreaId;
    String UserId;
    String UserPwd;
    int TypeId;
    String TypeName;
    String EcoTel;
    String EcoFax;
    String EcoEmail;
    String EcoDesc;
    String TypeDesc;
    String Lng;
    String Lat;
    /**
     * Distance is a float kept apart from Lng and Lat, which are strings; the class only stores it
     * and computes nothing.
     */
    float distance;

    public float getDistance() {
        return distance;
    }


    public String getEcoName() {
        return EcoName;
    }


    public List<EcoImageDTO> getEcoImageResult() {
        return EcoImageResult;
    }

    public String getEcoMobile() {
        return EcoMobile;
    }


    public String getEcoAddress() {
        return EcoAddress;
    }


    public List<EcoDiscountDTO> getEcoDiscountResult() {
        return EcoDiscountResult;
    }

    /**
     * The coordinate comes back as the raw string held, so callers parse it before doing
     * arithmetic.
     */
    public String getLng()
    {
        return this.Lng;
    }

    public String getLat()
    {
        return this.Lat;
    }
}
