/* Stand-in for an analytics SDK internal (not the vendor's SDK): the event tracker. It sends nothing; it keeps the tracked events in memory (test hook getEvents). */
package com.umeng.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class c {
    private static final c tracker = new c();
    private final ArrayList<Map.Entry<String, HashMap<String, Object>>> events = new ArrayList<>();

    static c a(Context context) {
        return tracker;
    }

    void a(String event, HashMap<String, Object> properties) {
        events.add(new AbstractMap.SimpleEntry<>(event, properties));
    }

    void a() {
    }

    void b() {
    }

    void c() {
    }

    /** Test hook: the events tracked so far, name and properties. */
    public static ArrayList<Map.Entry<String, HashMap<String, Object>>> getEvents() {
        return tracker.events;
    }
}
