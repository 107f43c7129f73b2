/*
 * Serializable holder of a longitude and a latitude, both kept as strings.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class Baidu implements Serializable {
    String longitude; // 经度
    String latitude; // 纬度

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
