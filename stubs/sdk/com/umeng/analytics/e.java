/* Stand-in for an analytics SDK internal (not the vendor's SDK): device facts. No ip or wifi is read (null); the default distinct id is a random id made once per process. */
package com.umeng.analytics;

import android.content.Context;

import java.util.UUID;

class e {
    private static final String id = UUID.randomUUID().toString();

    static String i(Context context) {
        return null;
    }

    static Object m(Context context) {
        return null;
    }

    static String d(Context context) {
        return id;
    }
}
