/* Stand-in for Baidu location's BDLocationListener (not the vendor's SDK): LocationClient hands its fix to it. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
