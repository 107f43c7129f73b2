/* Stand-in for an analytics SDK internal (not the vendor's SDK): holds the SDK context (never set here, so null) and takes the settings Dplus passes. */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

class j {
    static Context t;

    static void e(int cacheEventCount) {
    }

    static void a(HashMap<String, Object> deviceProperty) {
    }
}
