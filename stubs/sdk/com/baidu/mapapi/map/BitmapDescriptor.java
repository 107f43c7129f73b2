/* Stand-in for Baidu map's BitmapDescriptor (not the vendor's SDK): a marker icon; nothing is drawn, so it holds no picture and tells icons apart by identity. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
