/*
 * Reads facts about the device. Screen size comes from display metrics, and the status bar height
 * from the system dimen resource. It also keeps a random id in the device prefs file, and gives
 * the active network's type name and the OS release string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.UUID;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system resource is not found, and the height falls back
        // to 0 then.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * A random id made on first use and kept in prefs, so it stays the same across starts.
     */
    public static String getGuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String guid = sp.getString("guid", null);
        // On the first call an id is made and stored with apply. apply updates the in-memory prefs
        // at once, so later calls in the same process already see it. Clearing app data produces a
        // new id.
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            sp.edit().putString("guid", guid).apply();
        }
        return guid;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, the text none is returned in place of a type name.
        return info == null ? "none" : info.getTypeName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
