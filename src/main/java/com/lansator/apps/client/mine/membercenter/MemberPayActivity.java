/*
 * Pays a membership order by Alipay through PayHelper. The order holds only the trade code from
 * the intent. The payment answer reaches payHandler: a message with what equal to 1 carries the
 * result string, and any other what carries text to show as a toast. A parsed status of "9000"
 * counts the success, sets the result from the "status" extra and finishes; any other status shows
 * a failure toast and leaves the screen open for another try.
 */
package com.lansator.apps.client.mine.membercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.OrderEntityInfo;

import unnamed.AlipayResult;
import unnamed.PayHelper;
import unnamed.ToastUtils;

/**
 * Pays the membership upgrade the member page ordered ("trade_code"). Paid: result 3 when the upgrade
 * was asked for while booking ("status" 1), else 2 (the member page reloads). Unpaid: RESULT_CANCELED.
 */
public class MemberPayActivity extends BaseActivity {

    private OrderEntityInfo order = new OrderEntityInfo();
    /**
     * The "status" extra, 0 when missing; only 1 changes the result code.
     */
    private int status;

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than 1 carries text in obj, and the text is only shown.
            if (msg.what != 1) {
                ToastUtils.showToast(MemberPayActivity.this, (String) msg.obj);
                return;
            }
            AlipayResult payResult = new AlipayResult((String) msg.obj);
            payResult.parse();
            // Only the status "9000" is treated as paid here.
            if ("9000".equals(payResult.getResultStatus())) {
                MTACfg.count(MemberPayActivity.this, MTACfg.MEMBER_PAY_SUCCESS);
                // For example, a status extra of 1 returns 3; a status of 0 or any other value
                // returns 2.
                setResult(status == 1 ? 3 : 2);
                finish();
            } else {
                ToastUtils.showToast(MemberPayActivity.this, "支付失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        order.setTrade_code(getIntent().getStringExtra("trade_code"));
        status = getIntent().getIntExtra("status", 0);
        ((TextView) findViewById(R.id.member_pay_trade_code)).setText(order.getTrade_code());
        findViewById(R.id.member_pay_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayHelper.startAlipayOrder(MemberPayActivity.this, payHandler, order);
            }
        });
        MTACfg.count(this, MTACfg.MEMBER_PAY_PAGE);
    }
}
