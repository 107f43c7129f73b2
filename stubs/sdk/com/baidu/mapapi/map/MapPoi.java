/* Stand-in for Baidu map's MapPoi (not the vendor's SDK): a map point of interest; the stand-in map has none. */
package com.baidu.mapapi.map;

public class MapPoi {
}
