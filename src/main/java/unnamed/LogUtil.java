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

    public static void d(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
    }
}
