/*
 * Looks up channel and version values for the app. The overload that takes a key reads the
 * manifest meta-data directly. The overloads without a key, and the version name, go through
 * AppUtils.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the channel from the application's meta-data (key InstallChannel).
 */
public class ChannelUtils {

    public static String getChannel(Context context, String metaKey) {
        return getMetaData(context, metaKey);
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is turned into text with toString, so a numeric value comes back
            // as its digits. A missing bundle or key gives null.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getChannel(Context context) {
        return getInstallChannel(context);
    }

    public static String getChannelId(Context context) {
        return getInstallChannel(context);
    }

    public static String getInstallChannel(Context context) {
        return AppUtils.getInstallChannel(context);
    }

    public static String getCurrentVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
