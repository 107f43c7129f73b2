/* Stand-in for an analytics SDK internal (not the vendor's SDK): the session id and channel (a random session id, no channel) and logging to logcat. */
package com.umeng.analytics;

import android.util.Log;

import java.util.UUID;

class d {
    static String S = UUID.randomUUID().toString();
    static String Q;

    static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void e(String msg) {
        Log.e("Dplus", msg);
    }

    static void h(String msg) {
        Log.w("Dplus", msg);
    }
}
