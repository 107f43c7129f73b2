/*
 * Prepares app-wide state when the process starts: it loads static constants, the server host and
 * the debug flag, then sets up the image loader. It installs a crash handler that writes the stack
 * trace and the activity tracker's log to a timestamped file and then passes the crash on to the
 * handler that was there before. Lifecycle callbacks feed that same tracker with creates and
 * destroys, and they keep track of the Activity now resumed.
 */
package com.lansator.apps.client;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.io.File;
import java.io.PrintWriter;

import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.mine.about.DeveloperActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.ActivityTracker;
import unnamed.AppUtils;

public class LansatorApplication extends Application {
    public static int foregroundCount;
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Request headers and common params read these; the host and debug flag set on the developer screen are kept.
        Constant.initStaticVar(this);
        new ServerCfg().setHost(this);
        DeveloperActivity.loadDebugFlag(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Uncaught exceptions go to <extDataDir>/crash, which the settings screen mails.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The handler that was installed before is captured first, so this one adds the file write
        // without replacing what happened on a crash before.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                // mkdirs is called on every crash; it is harmless when the folder already exists.
                File dir = new File(AppUtils.getExternalDataDir(LansatorApplication.this) + "/crash");
                dir.mkdirs();
                // Each crash gets its own file named by the current milliseconds. The
                // try-with-resources closes the writer even if writing throws, and any failure
                // here is dropped so that the forwarding below still runs.
                try (PrintWriter out = new PrintWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt"))) {
                    e.printStackTrace(out);
                    out.println(ActivityTracker.getInstance().getLog());
                } catch (Exception ignored) {
                }
                // The crash is forwarded only after the file is written, so the earlier handler
                // acts last.
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.getInstance().recordCreate(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Holds the Activity now in front. It is cleared in onActivityPaused, so it is
                // non-null only between a resume and the matching pause.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // It is cleared only when the paused Activity is the one recorded, so a pause that
                // arrives late for another Activity cannot wipe the current one.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.getInstance().recordDestroy(activity);
            }
        });
    }

    /**
     * The resumed Activity, or null when none is.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
