/* Stand-in for an analytics SDK internal (not the vendor's SDK): key-value storage kept in memory, so it works without a Context. */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

class h {
    private static final HashMap<String, String> values = new HashMap<>();

    static String a(Context context, String key, String def) {
        return values.containsKey(key) ? values.get(key) : def;
    }

    static void b(Context context, String key, String value) {
        values.put(key, value);
    }
}
