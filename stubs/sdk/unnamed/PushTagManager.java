/*
 * Stand-in for the push SDK's API (not the vendor's SDK): no push service and no network. It names
 * the broadcast actions and extras the push receiver listens for (a test sends them itself), and
 * setTags posts success, onTagResult(0, null, tags), to the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Set;

public class PushTagManager {
    public static final String ACTION_REGISTRATION_ID = "com.lansator.apps.client.push.action.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "com.lansator.apps.client.push.extra.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "com.lansator.apps.client.push.action.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "com.lansator.apps.client.push.extra.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.lansator.apps.client.push.action.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "com.lansator.apps.client.push.extra.NOTIFICATION_ID";
    public static final String ACTION_NOTIFICATION_OPENED = "com.lansator.apps.client.push.action.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "com.lansator.apps.client.push.extra.ALERT";
    public static final String ACTION_RICH_PUSH_CALLBACK = "com.lansator.apps.client.push.action.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "com.lansator.apps.client.push.action.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "com.lansator.apps.client.push.extra.CONNECTION_CHANGE";

    public static void setTags(Context context, final Set<String> tags, final TagCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onTagResult(0, null, tags));
    }

    public static void setTags(Context context, String tag, TagCallback callback) {
        setTags(context, Collections.singleton(tag), callback);
    }
}
