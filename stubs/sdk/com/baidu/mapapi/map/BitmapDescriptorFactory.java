/* Stand-in for Baidu map's BitmapDescriptorFactory (not the vendor's SDK): gives a new icon per call without rendering the view or resource. */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
