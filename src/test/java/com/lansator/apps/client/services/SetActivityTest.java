/*
 * Checks that ten clicks on the settings root layout zip the crash logs kept under the app's
 * external data dir. The zip must then be offered through a chooser that wraps an ACTION_SENDTO
 * mail intent. A one-line log is written first so the zip has something in it.
 */
package com.lansator.apps.client.services;

import android.content.Intent;
import android.os.Looper;

import com.lansator.apps.client.R;
import com.lansator.apps.client.mine.set.SetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void tenTapsMailTheZippedCrashLogs() throws Exception {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        File crash = new File(AppUtils.getExternalDataDir(activity) + "/crash");
        // The crash folder need not exist yet under Robolectric, so it is made before the log is
        // written.
        crash.mkdirs();
        FileWriter writer = new FileWriter(new File(crash, "crash.log"));
        writer.write("java.lang.IllegalStateException");
        writer.close();

        for (int i = 0; i < 10; i++) {
            activity.findViewById(R.id.set_root_layout).performClick();
        }
        Intent chooser = null;
        // The chooser may start only after background work, so this polls up to 200 times, 20 ms
        // apart (about 4 s), idling the looper each time; if it never starts, chooser stays null
        // and the next line throws.
        for (int i = 0; i < 200 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String zip = mail.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        assertTrue(zip, zip.endsWith(".zip") && new File(zip.replace("file:///", "/")).length() > 0);
    }
}
