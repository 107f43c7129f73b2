package com.lansator.apps.client;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.lansator.apps.client.common.ServerCfg;

import java.io.IOException;
import java.util.Collections;

import stubserver.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the replacement server once (per JVM and class loader) on a free loopback port, points the
 * app at it through its own host setting, and waits until the app's requests have been answered.
 */
public class TestServer {
    private static ReplacementServer server;

    /** Starts the server if it is not running; returns its "127.0.0.1:PORT". */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = ReplacementServer.startLocal();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server.address();
    }

    /** The running server, for what only a test may read or do (lastCode, imageCode, markPaid). */
    public static ReplacementServer server() {
        start();
        return server;
    }

    /**
     * Writes the host setting as DeveloperActivity does and lets ServerCfg read it; and does the launcher's part: the
     * app's task (the splash at its base, the tabs on top) is the running one in front.
     */
    public static void pointApp(Context ctx) {
        host(ctx, start());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(ctx, WelcomeActivity.class);
        task.topActivity = new ComponentName(ctx, MainActivity.class);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Writes address ("host:port") as the host setting, as DeveloperActivity does, and lets ServerCfg read it. */
    public static void host(Context ctx, String address) {
        ctx.getSharedPreferences("httpHost", Context.MODE_PRIVATE).edit().putString("hostStringNew", address).commit();
        new ServerCfg().setHost(ctx);
    }

    /**
     * Waits (at most 10 s) until no request is at the server and the main looper has had nothing to run for 300 ms:
     * the app's OkHttp calls run on background threads and post their results to the main looper.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000, quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (ran || server().inFlight() > 0) {
                quiet = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quiet >= 300) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
