/*
 * Exercises the update check made as MainActivity starts and resumes, against a ReplacementServer
 * whose seed reports version 1.1.0. The check leaves isSuccess and upDateResponse in the GetupDate
 * preferences, and the tests poll those values while idling the main looper. The assertions cover
 * three things: the start shows one dialog, and an answer fetched while another app is in front is
 * kept and shown on the next resume only if its version is newer. Confirming the update must also
 * download lansator.apk without starting any Activity.
 */
package com.lansator.apps.client.services;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import stubserver.ReplacementServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Reports Wi-Fi in the given state and mobile as disconnected, then broadcasts
     * CONNECTIVITY_ACTION and idles so receivers of the change have run on return.
     */
    private static void network(Application app, NetworkInfo.State wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls done up to 500 times, 20 ms apart (about 10 s), running idle between; on timeout it
     * returns quietly, and the caller's next assertion fails.
     */
    private static void waitFor(Runnable idle, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            idle.run();
        }
    }

    @Test
    public void startAndResumeShowTheNewerVersionAndItsDownloadIsNotInstalledUnsigned() throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The seed's version_no is raised from 1.0.0 to 1.1.0, so the server answers with the
        // version the dialogs must show.
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"version_no\": \"1.0.0\"", "\"version_no\": \"1.1.0\"").getBytes(StandardCharsets.UTF_8));
        ReplacementServer server = ReplacementServer.start("127.0.0.1", 0, seed.toString());
        Application app = RuntimeEnvironment.getApplication();
        TestServer.host(app, server.address());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MainActivity.class);
        // MainActivity as top of the only task stands for the app being in front; the second part
        // moves topActivity to the launcher to stand for another app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences sp = app.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
        // An unshown kept answer for the same version is planted before the start, which is the
        // case the single-dialog count below checks.
        sp.edit().putBoolean("isShowed", false).putString("upDateResponse", "{\"version_no\":\"1.1.0\",\"is_force_update\":1,\"description\":\"\"}").commit();

        // The start's own check replaces the answer kept before it: one dialog.
        Robolectric.setupActivity(MainActivity.class);
        // isSuccess turning true marks the start's check as done.
        waitFor(idle, () -> sp.getBoolean("isSuccess", false));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.dialog_upgrade_versionname)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A start without the network fails its check; the check after the reconnect runs while another app is in
        // front, so its answer is kept and shown on the next resume.
        ShadowAlertDialog.reset();
        // A loopback port with no test server behind it makes the check made while offline fail.
        TestServer.host(app, "127.0.0.1:1");
        network(app, NetworkInfo.State.DISCONNECTED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // isSuccess defaults to true here, so it reads false only once the failed check has
        // written it.
        waitFor(idle, () -> !sp.getBoolean("isSuccess", true));
        TestServer.host(app, server.address());
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        network(app, NetworkInfo.State.CONNECTED);
        // Waits until the check after the reconnect has stored an answer.
        waitFor(idle, () -> !sp.getString("upDateResponse", "").isEmpty());
        // The launcher is on top, so the stored answer must show no dialog yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        task.topActivity = task.baseActivity;
        // With MainActivity back on top, a pause and resume must show the kept 1.1.0 answer.
        controller.pause().resume();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(R.id.dialog_upgrade_versionname)).getText().toString());

        // The download goes to external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(AppUtils.getExternalDataDir(app)).getParentFile().mkdirs(); // Android/data is there on a device
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle.run();
        // Confirming must replace the update dialog with another one; only identity is checked.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // After MainActivity starts finishing, the apk must be non-empty and no Activity may have
        // been started.
        waitFor(idle, controller.get()::isFinishing);
        assertTrue(new File(AppUtils.getExternalDataDir(app), "lansator.apk").length() > 0);
        assertNull(shadowOf(app).getNextStartedActivity());
        server.stop();
    }

    @Test
    public void aKeptAnswerWithoutANewerVersionShowsNothingOnResume() {
        Application app = RuntimeEnvironment.getApplication();
        // No test server listens at this host, so any dialog could come only from the kept answer.
        TestServer.host(app, "127.0.0.1:1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences sp = app.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
        for (String kept : new String[]{"null", "{\"version_no\":\"1.0.0\",\"is_force_update\":1}"}) {
            sp.edit().putBoolean("isShowed", false).putString("upDateResponse", kept).commit();
            controller.pause().resume();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
