/* Stand-in for Baidu map's MyLocationConfiguration (not the vendor's SDK): how the own-location dot would be shown; nothing is drawn. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor marker) {
    }
}
