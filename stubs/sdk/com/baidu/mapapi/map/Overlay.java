/* Stand-in for Baidu map's Overlay (not the vendor's SDK): something kept on a BaiduMap until remove(). */
package com.baidu.mapapi.map;

public abstract class Overlay {
    private final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.overlays.remove(this);
    }
}
