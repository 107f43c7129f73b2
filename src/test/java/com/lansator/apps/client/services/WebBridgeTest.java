/*
 * Drives the BridgeWebView in WebViewActivity by feeding it bridge messages and reading back the
 * last evaluated JavaScript as the reply. goApartmentDetail must open the room and answer ret 0,
 * and an unknown handler must answer with 99. share must reply only after a platform is picked and
 * the share completes. create_order must open MemberPayActivity, which sets result code 2 only
 * after a paid Alipay result, and feeding that result back reloads the page.
 */
package com.lansator.apps.client.services;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.mine.membercenter.MemberPayActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.libs.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import unnamed.PayHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    private WebViewActivity page() {
        // Each test builds a fresh page from a loopback url and a title passed as extras.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/promotion").putExtra("title", "Spring");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Wraps one message in the array form send takes, with data quoted as a JSON string and the
     * fixed callbackId cb_1, then idles so the handler runs; returns the last evaluated script, or
     * null when none was evaluated.
     */
    private String call(BridgeWebView webView, String handler, String data) {
        webView.send("[{\"handlerName\":\"" + handler + "\",\"data\":" + org.json.JSONObject.quote(data)
                + ",\"callbackId\":\"cb_1\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void goApartmentDetailOpensTheRoomAndAnswers() {
        WebViewActivity activity = page();
        BridgeWebView webView = (BridgeWebView) activity.findViewById(R.id.webview);
        String reply = call(webView, "goApartmentDetail", "{\"hotelId\":3,\"roomId\":12}");

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApartmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        HouseParamsDTO dto = (HouseParamsDTO) detail.getSerializableExtra("dto");
        assertEquals(3, dto.getApartment_id());
        assertEquals(12, dto.getRoom_id());
        // The reply is escaped twice inside the evaluated script, so the Java literal holds three
        // backslashes before each quote around ret.
        assertTrue(reply, reply.contains("cb_1") && reply.contains("{\\\\\\\"ret\\\\\\\":0}"));

        // A handler name that is not registered still gets an answer, and it contains 99.
        assertTrue(call(webView, "unknown", "{}").contains("99"));
    }

    @Test
    public void shareAnswersWithTheOutcome() {
        WebViewActivity activity = page();
        BridgeWebView webView = (BridgeWebView) activity.findViewById(R.id.webview);
        // With an account set, the share ends in onComplete instead of an error.
        ShareSDK.setAccount(new PlatformDb());
        // Nothing is evaluated until a platform is chosen, so the immediate reply is null.
        assertNull(call(webView, "share", "{\"title\":\"T\",\"content\":\"C\",\"url\":\"http://127.0.0.1/p\",\"imgUrl\":\"http://127.0.0.1/i.png\"}"));

        GridView grid = (GridView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_gridview);
        // Picking grid item 2 shares, and the listener call is posted to the main looper, so
        // idling runs it before the cb_1 reply with ret 0 is read.
        shadowOf(grid).performItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("cb_1") && reply.contains("ret\\\\\\\":0"));
        // The account is held in a static field, so it is cleared here.
        ShareSDK.setAccount(null);
    }

    @Test
    public void createOrderPaysTheUpgradeOnlyWhenPaidAndThePageReloads() {
        WebViewActivity activity = page();
        BridgeWebView webView = (BridgeWebView) activity.findViewById(R.id.webview);
        call(webView, "create_order", "{\"trade_code\":\"M100\"}");
        Intent payIntent = shadowOf(activity).getNextStartedActivity();
        MemberPayActivity pay = Robolectric.buildActivity(MemberPayActivity.class, payIntent).setup().get();
        assertEquals("M100", ((TextView) pay.findViewById(R.id.member_pay_trade_code)).getText().toString());

        pay.findViewById(R.id.member_pay_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first Alipay click, made before any result is set, must leave the pay screen open.
        assertFalse(pay.isFinishing());
        // A 9000 status is set before the second click, so that click gets it.
        PayHelper.setAlipayResult("resultStatus={9000};memo={};result={}");
        pay.findViewById(R.id.member_pay_alipay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result is set back to a 4000 status after the paid click.
        PayHelper.setAlipayResult("resultStatus={4000};memo={};result={}");
        assertEquals(2, shadowOf(pay).getResultCode());

        // Feeding the pay screen's result back to the page must reload the web view exactly once.
        shadowOf(activity).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
