/*
 * Stand-in for ShareSDK's Platform (not the vendor's SDK): shares and logs in nowhere. share() and
 * authorize() end in one listener call posted to the main looper, made to the listener set at that
 * time: onError (no client installed) while no account is set, else onComplete, authorize() first
 * putting the account into getDb().
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Platform {
    public static class ShareParams {
    }

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db = new PlatformDb();

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.lastShare = params;
        deliver(9, false);
    }

    public void authorize() {
        deliver(1, true);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db = new PlatformDb();
    }

    private void deliver(final int action, final boolean login) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ShareSDK.account == null) {
                listener.onError(this, action, name.startsWith("Wechat")
                        ? new WechatClientNotExistException() : new Throwable(name + " client not installed"));
            } else {
                if (login) {
                    db = ShareSDK.account;
                }
                listener.onComplete(this, action, new HashMap<String, Object>());
            }
        });
    }
}
