/* Stand-in for Tencent MTA's StatService (not the vendor's SDK): sends nothing anywhere; every call is accepted and dropped. */
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackCustomEvent(Context context, String event, String... args) {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
    }
}
