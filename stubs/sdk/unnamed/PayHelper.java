/*
 * Stand-in for the pay SDKs (WeChat Pay, UnionPay, Alipay; not the vendors' SDKs): starts no payment
 * and calls no server, so every payment stays unpaid. payWeChat/payUnionPay start nothing and
 * leave paying false; startAlipayOrder sends the handler message 1 with a result string whose
 * status is "4000" (payment failed). Only a test's own call makes a payment succeed: setting
 * paying = true, or setAlipayResult("resultStatus={9000};memo={};result={}").
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.lansator.apps.client.returndto.OrderEntityInfo;

public class PayHelper {
    public static boolean paying;
    private static String alipayResult = "resultStatus={4000};memo={no payment service};result={}";

    public PayHelper(Activity activity) {
    }

    public void payWeChat(OrderEntityInfo order) {
    }

    public void payUnionPay(OrderEntityInfo order) {
    }

    public static void startAlipayOrder(Activity activity, Handler handler, OrderEntityInfo order) {
        handler.sendMessage(handler.obtainMessage(1, alipayResult));
    }

    /** Test hook: the result string startAlipayOrder answers with. */
    public static void setAlipayResult(String result) {
        alipayResult = result;
    }
}
