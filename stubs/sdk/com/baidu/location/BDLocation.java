/*
 * Stand-in for Baidu location's BDLocation (not the vendor's SDK): one fix as plain values, built by
 * LocationClient's default. It reads no device: radius 30 m,
 * a network fix, no speed, operator, satellites, district, street or city code.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude, longitude;
    private final String province, city, addrStr;

    public BDLocation(double latitude, double longitude, String province, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 30f;
    }

    public float getSpeed() {
        return 0f;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getStreetNumber() {
        return null;
    }

    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public int getOperators() {
        return 0;
    }

    public int getSatelliteNumber() {
        return 0;
    }
}
