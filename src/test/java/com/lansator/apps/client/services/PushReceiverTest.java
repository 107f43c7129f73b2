/*
 * Checks that an opened-notification broadcast whose alert JSON has code 2 starts
 * ApartmentDetailActivity for that room. The hotelId and roomId arrive as JSON strings and must
 * come out as the ints 3 and 12 in the HouseParamsDTO extra, with hotelId becoming the apartment
 * id.
 */
package com.lansator.apps.client.services;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushTagManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void openedNotificationWithCode2OpensThatRoom() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushTagManager.ACTION_NOTIFICATION_OPENED)
                .putExtra(PushTagManager.EXTRA_ALERT, "{\"code\":2,\"hotelId\":\"3\",\"roomId\":\"12\"}"));
        // Robolectric delivers the broadcast on the main looper, so the looper is idled before the
        // started Activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ApartmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseParamsDTO dto = (HouseParamsDTO) detail.getSerializableExtra("dto");
        assertEquals(3, dto.getApartment_id());
        assertEquals(12, dto.getRoom_id());
    }
}
