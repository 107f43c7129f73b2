/*
 * Drives AboutActivity under Robolectric through the "navigation" preferences it reads. One test
 * shows the update row when a newer versionName is stored and opens DeveloperActivity after twelve
 * logo taps; the other dials the phone row and starts a download that fails, closing its progress
 * dialog with a toast.
 */
package com.lansator.apps.client.services;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.lansator.apps.client.R;
import com.lansator.apps.client.mine.about.AboutActivity;
import com.lansator.apps.client.mine.about.DeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void twelveQuickLogoTapsOpenTheDeveloperScreenAndANewerVersionShowsTheUpdateRow() {
        // The stored version 1.1.0 counts as newer than the installed app's, so the update row is
        // visible.
        RuntimeEnvironment.getApplication().getSharedPreferences("navigation", Context.MODE_PRIVATE).edit()
                .putString("versionName", "1.1.0").commit();
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_about_update).getVisibility());

        View logo = activity.findViewById(R.id.about_image);
        // Eleven taps start nothing; only the twelfth opens the developer screen.
        for (int i = 0; i < 11; i++) {
            logo.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        logo.performClick();
        assertEquals(DeveloperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBlueNumberDialsAndADownloadThatFailsClosesItsProgressWithANotice() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("navigation", Context.MODE_PRIVATE).edit()
                .putString("versionName", "1.1.0").putString("downloadUrl", "http://127.0.0.1:1/lansator.apk").commit();
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        activity.findViewById(R.id.about_phone).performClick();
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());

        // With storage reported mounted the update tap goes on to download instead of stopping
        // first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.activity_about_update).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // The download finishes off the main thread, so this polls at most 250 times 20 ms, about
        // five seconds, idling the main looper each round so the dialog can close and the toast
        // can show.
        for (int i = 0; i < 250 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
