/* Stand-in for Baidu map's MapStatusUpdate (not the vendor's SDK): a new centre and/or zoom (null = keep) for BaiduMap to apply. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
