/*
 * A static front end for sending analytics events: each track call builds a fresh map of common
 * fields, merges in the caller's properties and hands the result to a tracker object. The map is
 * built in a fixed order (ip and wifi, distinct id, session id, registered properties, timed
 * duration, caller properties, tags, channel), so a later key replaces an earlier one with the
 * same name. timeEvent records a start time that the next track of the same name consumes. The
 * user identity and the super properties are read and stored through helper classes.
 */
package com.umeng.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 *         事件SDK接口
 */
public class Dplus {
    public static final String DURATION = "duration";
    static final String DISTINCT_ID_KEY = "distinc_id";
    /**
     * Keyed by event name; filled by timeEvent and emptied entry by entry as track consumes each
     * start time.
     */
    private static HashMap<String, Long> eventStartTimes = new HashMap();
    private static c tracker;
    /**
     * Created in the static block, so it is never null at run time; its entries go into every
     * track call, ahead of the caller's properties.
     */
    private static HashMap<String, Object> registeredProperties; // 需要注册的属性

    private Dplus() {
    }

    /**
     * track事件。
     * 
     * @param event_name : 由开发者定义事件名称
     * @param properties : 由开发者定义属性及属性值
     */
    public static void track(String event_name, HashMap<String, Object> properties) {
        try {
            HashMap<String, Object> hashmap = new HashMap<String, Object>();
            // The ip and wifi fields are added only when e.i(j.t) returns non-null; otherwise both
            // keys are left out.
            if (e.i(j.t) != null) {
                hashmap.put("ip", e.i(j.t));
                hashmap.put("wifi", e.m(j.t));
            }

            if (getDistinctId() != null) {
                hashmap.put("distinct_id", getDistinctId());
            }
            // 加入session_id
            hashmap.put("$_sessionid", d.S);

            // 有注册的属性需要再此track上传
            if (registeredProperties != null) {
                hashmap.putAll(registeredProperties);
            }

            // 事件持续时间
            if (eventStartTimes.containsKey(event_name)) {
                // Example: timeEvent("play") at 1000 ms and track("play", …) at 3500 ms puts
                // duration 2500; removing the entry means a second track without a new timeEvent
                // carries no duration.
                hashmap.put(DURATION, System.currentTimeMillis() - eventStartTimes.get(event_name).longValue());
                eventStartTimes.remove(event_name);
            }

            // 事件自己定义属性
            if (properties != null) {
                // Caller properties go in after the common fields, so a caller key such as
                // "distinct_id" or "duration" replaces the computed value.
                hashmap.putAll(properties);
            }
            // 设置渠道信息
            d.a("zw", "track set channel by not tag");
            // "channel" is put last, so any caller-supplied "channel" is always replaced by d.Q.
            hashmap.put("channel",d.Q);
            // Any Throwable raised while building or sending the map is caught and only logged, so
            // callers never see an exception.
            tracker.a(event_name, hashmap);
        } catch (Throwable e) {
            d.h("track error");
        }

    }

    /**
     * Same steps as the two-argument track, with comma-separated tags added as a list after the
     * caller's properties.
     */
    public static void track(String event_name, HashMap<String, Object> properties, String tags) {
        try {
            HashMap<String, Object> hashmap = new HashMap<String, Object>();

            if (e.i(j.t) != null) {
                hashmap.put("ip", e.i(j.t));
                hashmap.put("wifi", e.m(j.t));
            }

            if (getDistinctId() != null) {
                hashmap.put("distinct_id", getDistinctId());
            }
            // 加入session_id
            hashmap.put("$_sessionid", d.S);

            // 有注册的属性需要再此track上传
            if (registeredProperties != null) {
                hashmap.putAll(registeredProperties);
            }

            // 事件持续时间
            if (eventStartTimes.containsKey(event_name)) {
                hashmap.put(DURATION, System.currentTimeMillis() - eventStartTimes.get(event_name).longValue());
                eventStartTimes.remove(event_name);
            }

            // 事件自己定义属性
            if (properties != null) {
                hashmap.putAll(properties);
            }

            // 设置tags
            if (tags != null&&tags.length()>0) {
                // Example: "a,b" becomes ["a","b"]; String.split drops trailing empty pieces, so
                // "a,," gives ["a"].
                String[] tagArray = tags.split(",");
                ArrayList<String> tagList = new ArrayList<String>();
                for (int i = 0; i < tagArray.length; i++) {
                    tagList.add(tagArray[i]);
                }
                hashmap.put("tags", tagList);
            }
            
            // 设置渠道信息
            d.a("zw", "track set channel by tag");
            hashmap.put("channel",d.Q);
            
            d.e("tags ="+hashmap.get("tags"));
            
            tracker.a(event_name, hashmap);
        } catch (Throwable e) {
            d.h("track error");
        }
    }

    /**
     * 统计事件的持续时间
     * 
     * @param event_name
     */
    public static void timeEvent(String event_name) {
        // Calling again before track restarts the timing, because the earlier start time is
        // overwritten.
        eventStartTimes.put(event_name, System.currentTimeMillis());
    }

    /**
     * The context argument is not used; any failure from the tracker is silently ignored.
     */
    static void startTracking(Context context) {
        try {
            tracker.a();
        } catch (Throwable e) {
        }
    }

    static void stopTracking(Context context) {
        try {
            tracker.b();
        } catch (Throwable e) {
        }
    }

    public static void onKillProcess() {
        try {
            tracker.c();
        } catch (Throwable e) {

        }
    }

    public static void identify(String token) {
        h.b(j.t, DISTINCT_ID_KEY, token);
    }

    /**
     * Returns the stored identity, or e.d(j.t) as the default when no identity is stored under
     * DISTINCT_ID_KEY.
     */
    public static String getDistinctId() {
        return h.a(j.t, DISTINCT_ID_KEY,
                                 e.d(j.t));
    }

    public static void registerProperty(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        // Null keys or values are dropped; a repeated key replaces its earlier value.
        registeredProperties.put(key, value);
    }

    /**
     * 注册超级属性
     * 
     * @param key
     * @param value
     */

    public static void registerSuperProperty(String key, Object value) {
        g.a(key, value);
    }

    /**
     * 取消注册超级属性
     * 
     * @param key
     */
    public static void unregisterSuperProperty(String key) {
        g.a(key);
    }

    /**
     * 获取某个超级属性的信息
     * 
     * @param key
     * @return
     */
    public static Object getSuperProperty(String key) {
        return g.b(key);
    }

    /**
     * 获取所有已经设置的超级属性
     */
    public static String getSuperProperties() {
        return g.a();
    }

    /**
     * 清除所有超级属性
     */
    public static void clearSuperProperties() {
        g.b();
    }

    /**
     * 清除cache中超级属性和identifyId
     */
    public static void clear() {
        // Removes the distinct id entry and clears the super properties; registeredProperties and
        // pending timeEvent starts stay as they are.
        g.e(DISTINCT_ID_KEY);
        g.b();
    }

    /**
     * 生成唯一场景标识
     * */
    public static String getSceneID(String scene) {
        if (!TextUtils.isEmpty(scene)) {
            String uid = getDistinctId();
            if (!TextUtils.isEmpty(uid)) {
                // The id is Base64-encoded without line breaks, then "_" and the scene are
                // appended and the whole string is encoded again; for id "ab" and scene "User",
                // the inner string is "YWI=_User". Returns null when the scene or the id is empty.
                return Base64.encodeToString((Base64.encodeToString(uid.getBytes(), Base64.NO_WRAP) + "_" + scene)
                                                    .getBytes(), Base64.NO_WRAP);
            }
        }
        return null;
    }

    /**
     * 获取Dplus SDK运行的context
     * 
     */
    public static Context getDplusContext() {

        return j.t;
    }

    /**
     * 设置事件存储cache大小,单位:个
     * */
    public static void setCacheEventCount(int count) {
        j.e(count);

    }
    public static  void setDeviceProperty(HashMap<String, Object> deviveProperty){
        j.a(deviveProperty);
    }

    static {
        // Runs once, when the class is first loaded, so the tracker is built from whatever j.t
        // holds at that moment.
        tracker = c.a(j.t);
        registeredProperties = new HashMap<String, Object>();

    }
}
