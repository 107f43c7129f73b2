/* Stand-in for an analytics SDK internal (not the vendor's SDK): the super properties, kept in a map in memory. */
package com.umeng.analytics;

import java.util.HashMap;

class g {
    private static final HashMap<String, Object> properties = new HashMap<>();

    static void a(String key, Object value) {
        properties.put(key, value);
    }

    static void a(String key) {
        properties.remove(key);
    }

    static Object b(String key) {
        return properties.get(key);
    }

    static String a() {
        return properties.toString();
    }

    static void b() {
        properties.clear();
    }

    static void e(String key) {
        properties.remove(key);
    }
}
