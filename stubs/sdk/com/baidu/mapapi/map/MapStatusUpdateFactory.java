/* Stand-in for Baidu map's MapStatusUpdateFactory (not the vendor's SDK): builds updates; with no screen to measure, scrollBy keeps centre and zoom. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }

    public static MapStatusUpdate scrollBy(int x, int y) {
        return new MapStatusUpdate(null, null);
    }
}
