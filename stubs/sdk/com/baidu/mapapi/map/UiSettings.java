/* Stand-in for Baidu map's UiSettings (not the vendor's SDK): there are no gestures to switch, so the setting is taken and dropped. */
package com.baidu.mapapi.map;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
