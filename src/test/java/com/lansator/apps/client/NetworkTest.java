package com.lansator.apps.client;

import android.app.Application;

import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ConfigEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Test
    public void remoteConfigComesFromTheReplacementServerAndIsCached() {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.pointApp(app);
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
        assertNotNull(got[0].getData().getSortType());
        assertEquals(got[0].getData().getFilters().size(), SystemConfig.getFilters(app).size());
    }
}
