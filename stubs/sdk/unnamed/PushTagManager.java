/*
 * Stand-in for the push SDK's API (not the vendor's SDK): no push service and no network. It names
 * the broadcast actions and extras the push receiver listens for (a test sends them itself), and
 * setTags keeps the tags (test hook getTags) and posts success, onTagResult(0, null, tags), to the
 * main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public class PushTagManager {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String ACTION_RICH_PUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static Set<String> tags;

    public static void setTags(Context context, final Set<String> tags, final TagCallback callback) {
        PushTagManager.tags = tags;
        new Handler(Looper.getMainLooper()).post(() -> callback.onTagResult(0, null, tags));
    }

    public static void setTags(Context context, String tag, TagCallback callback) {
        setTags(context, Collections.singleton(tag), callback);
    }

    /** Test hook: the tags last set. */
    public static Set<String> getTags() {
        return tags;
    }
}
