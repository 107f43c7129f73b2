/*
 * Stand-in for ShareSDK (not the vendor's SDK): no client app and no network. It keeps one Platform
 * per name and, for tests, the account a test gives (setAccount) and the last parameters shared.
 * With no account (the default) no client counts as installed, so every share and authorize ends
 * in onError; with an account they end in onComplete, and authorize() fills getDb() with it.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    static PlatformDb account;
    static Platform.ShareParams lastShare;

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platforms.put(name, platform = new Platform(name));
        }
        return platform;
    }

    /** Test hook: the account of the installed client; null (default) = no client installed. */
    public static void setAccount(PlatformDb db) {
        account = db;
    }

    /** Test hook: the parameters of the last share() call. */
    public static Platform.ShareParams getLastShare() {
        return lastShare;
    }
}
