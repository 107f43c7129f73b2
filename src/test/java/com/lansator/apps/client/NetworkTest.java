/*
 * Checks two network paths of the app against the local replacement server. Each test first calls
 * TestServer.pointApp so requests go to that server, then calls TestServer.settle after each
 * request so the background calls finish and their results run on the main looper before anything
 * is asserted. One test checks that the remote config reaches its callback and that SystemConfig
 * then reports the same number of filters. The other logs in, clears the statics that hold the
 * log-in state, and opens an order detail, which can only load if the cookies were kept in
 * preferences.
 */
package com.lansator.apps.client;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.mine.order.orderdetail.OrderDetailActivity;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.lansator.apps.client.returndto.OrderEntityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.CookieStorage;
import unnamed.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void remoteConfigComesFromTheReplacementServerAndIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; onSuccess writes the entity into it.
        final ConfigEntity[] got = new ConfigEntity[1];
        SystemConfig.getRemoteConfigInfo(app, new SystemConfig.GetConfigInfoCallBack() {
            @Override
            public void onSuccess(ConfigEntity entity) {
                got[0] = entity;
            }

            @Override
            public void onFail() {
            }
        });
        TestServer.settle();
        // If onFail ran or no callback came before settle returned, got[0] is still null and this
        // line throws, failing the test.
        assertNotNull(got[0].getData().getSortType());
        // SystemConfig.getFilters is read from the app after the fetch, so equal sizes show that
        // the fetched filters were kept.
        assertEquals(got[0].getData().getFilters().size(), SystemConfig.getFilters(app).size());
    }

    /** What a restart of the app clears: its statics, among them the log-in manager and the cookies the store read from its preferences. */
    private static void restart() throws Exception {
        // getDeclaredField throws NoSuchFieldException if either static is renamed, so the test
        // errors instead of passing silently.
        for (Field f : new Field[]{LoginManager.class.getDeclaredField("instance"), CookieStorage.class.getDeclaredField("cookies")}) {
            f.setAccessible(true);
            // The target is null because both fields are static.
            f.set(null, null);
        }
    }

    @Test
    public void theLogInCookiesStillServeAfterARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
        // Clears state left by an earlier test in the same JVM, so the log-in starts with no
        // manager and no cookies in memory.
        restart();
        LoginManager.getInstance(app).loginWithPassword("13800000001", "123456", null);
        TestServer.settle();
        // After this only the cookies CookieStorage reads back from its preferences are left for
        // the order request to send.
        restart();
        OrderEntityInfo order = new OrderEntityInfo();
        order.setOrder_id(4002);
        // setup runs the activity's lifecycle up to resume, which starts the detail request for
        // the order passed under "OrderEntity".
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(app, OrderDetailActivity.class).putExtra("OrderEntity", order)).setup().get();
        TestServer.settle();
        assertEquals("海景两居室", ((TextView) detail.findViewById(R.id.order_detail_room_name)).getText());
    }
}
