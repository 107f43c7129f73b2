/* Stand-in for Baidu map's Marker (not the vendor's SDK): a marker's title and extra Bundle, kept, not drawn. */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker extends Overlay {
    private final String title;
    private final Bundle extraInfo;

    Marker(BaiduMap map, MarkerOptions options) {
        super(map);
        title = options.title;
        extraInfo = options.extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    /** Test hook: the marker's title. */
    public String getTitle() {
        return title;
    }
}
