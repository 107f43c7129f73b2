/*
 * Stand-in for Baidu location's LocationClient (not the vendor's SDK): reads no GPS, cell or network.
 * start(), and requestLocation() while started, post one fix to the registered listeners on the
 * main looper (one at a time, none after stop(), never repeated on a timer). The fix is a fixed
 * place in Hangzhou by West Lake, the replacement server's seed city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
    public static final BDLocation DEFAULT_FIX =
            new BDLocation(30.2741, 120.1551, "浙江省", "杭州市", "浙江省杭州市西湖区");

    private final ArrayList<BDLocationListener> listeners = new ArrayList<>();
    private boolean started, pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (!started || pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            pending = false;
            if (started) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(DEFAULT_FIX);
                }
            }
        });
    }
}
