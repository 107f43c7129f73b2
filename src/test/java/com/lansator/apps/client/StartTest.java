/*
 * Walks a first run from the splash screen to the tabs. Robolectric does not launch started
 * activities by itself. So each step takes the intent the previous screen started, checks its
 * target, and builds that activity from it. The welcome screen must finish within one second and
 * start the guide. The guide is paged to its last page, and its visible button is tapped. That
 * must finish the guide and start MainActivity with the home tab selected and a HomeFragment in
 * the container.
 */
package com.lansator.apps.client;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lansator.apps.client.navigation.NavigationActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughTheGuideToTheTabs() {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
        // Granting both permissions up front means the welcome screen finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Moves the main looper's clock forward 1000 ms so that messages posted with a delay up to
        // then run, including the welcome screen's move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(welcome.isFinishing());

        // getNextStartedActivity takes the oldest intent not yet consumed; a null here would fail
        // on getComponent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigationActivity2.class.getName(), next.getComponent().getClassName());
        NavigationActivity2 guide = Robolectric.buildActivity(NavigationActivity2.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.navigation_viewpager);
        // Page index 3 is reached without a smooth scroll; the idle after it lets the pager lay
        // out the pages around it.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A child's index in the pager need not be its page position, so every child is checked
        // and only a button that is visible gets the click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.item_image_btn);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        assertTrue(guide.isFinishing());

        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home tab must be the selected one when MainActivity starts from the guide's intent.
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
    }
}
