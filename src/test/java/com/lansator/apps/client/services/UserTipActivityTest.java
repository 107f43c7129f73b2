/*
 * Checks that clicking the invoice tip starts an intent whose order extra is 4.
 * UserTipDetailActivity, built from that same intent, must show the title 怎样获得发票.
 */
package com.lansator.apps.client.services;

import android.content.Intent;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.mine.set.UserTipActivity;
import com.lansator.apps.client.mine.set.UserTipDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserTipActivityTest {

    @Test
    public void theInvoiceTipOpensItsText() {
        UserTipActivity tips = Robolectric.setupActivity(UserTipActivity.class);
        tips.findViewById(R.id.fapiao_user_tip_activity).performClick();
        Intent intent = shadowOf(tips).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("order", 0));

        // The detail is built from the captured intent, so the order extra alone must choose the
        // title.
        UserTipDetailActivity detail = Robolectric.buildActivity(UserTipDetailActivity.class, intent).setup().get();
        assertEquals("怎样获得发票", ((TextView) detail.findViewById(R.id.user_tip_detail_title)).getText().toString());
    }
}
