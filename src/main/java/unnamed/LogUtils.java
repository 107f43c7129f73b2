/*
 * Logging helpers that prefix every tag with APP_ and send the literal text null in place of a
 * null message. isDebugEnabled always returns true, so each call logs, and logException also
 * prints the stack trace.
 */
package unnamed;

import android.util.Log;

public class LogUtils {

    public static void logDebug(String logTag, String logMessage) {
        if (isDebugEnabled()) {
            if (logMessage == null) {
                Log.d("APP_" + logTag, "null");
            } else {
                Log.d("APP_" + logTag, logMessage);
            }
        }
    }

    public static void logError(String logTag, String logMessage) {
        if (isDebugEnabled()) {
            if (logMessage == null) {
                Log.e("APP_" + logTag, "null");
            } else {
                Log.e("APP_" + logTag, logMessage);
            }
        }
    }

    public static void logException(Exception e) {
        if (isDebugEnabled() && e != null) {
            Log.e("APP_Exception", e.toString());
            e.printStackTrace();
        }
    }

    public static boolean isDebugEnabled() {
        return true;
    }
}
