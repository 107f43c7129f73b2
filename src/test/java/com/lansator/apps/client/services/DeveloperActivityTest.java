package com.lansator.apps.client.services;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.mine.about.DeveloperActivity;
import com.umeng.analytics.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void typedHostIsSavedAndUsedAtOnce() {
        DeveloperActivity activity = Robolectric.setupActivity(DeveloperActivity.class);
        ((EditText) activity.findViewById(R.id.host_text)).setText("127.0.0.1:9999");
        activity.findViewById(R.id.set_text).performClick();
        // Clicking set shows a dialog; the save is asserted only after that dialog's left button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_left_text).performClick();

        assertEquals("http://127.0.0.1:9999", ServerCfg.HOSTNEW);
        assertEquals("127.0.0.1:9999", activity.getSharedPreferences("httpHost", Context.MODE_PRIVATE)
                .getString("hostStringNew", null));
        ListView hosts = (ListView) activity.findViewById(R.id.hosts_list);
        // Index HOST_LIST_NEW.length is the first row after the fixed hosts, so with three fixed
        // hosts the typed one must be item 3.
        assertEquals("127.0.0.1:9999", hosts.getAdapter().getItem(ServerCfg.HOST_LIST_NEW.length));

        shadowOf(hosts).performItemClick(1);
        assertEquals("http://" + ServerCfg.HOST_LIST_NEW[1], ServerCfg.HOSTNEW);
    }

    @Test
    public void debugSwitchStopsAnalytics() {
        DeveloperActivity activity = Robolectric.setupActivity(DeveloperActivity.class);
        activity.findViewById(R.id.fab).performClick();
        assertTrue(Constant.unReport);
        // The count is taken after the first click, so only counts made while reporting is off are
        // compared.
        int before = c.getEvents().size();
        MTACfg.count(activity, "about");
        assertEquals(before, c.getEvents().size());

        // The second click turns reporting back on, so the next event lands at index before.
        activity.findViewById(R.id.fab).performClick();
        MTACfg.count(activity, "about");
        assertEquals("about", c.getEvents().get(before).getKey());
    }
}
