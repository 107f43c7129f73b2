/*
 * Forwards to LogUtils: errors stay errors, while info and plain messages are both logged at debug
 * level.
 */
package unnamed;

public class LogUtil {

    public static void logError(String tag, String msg) {
        LogUtils.logError(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }
}
