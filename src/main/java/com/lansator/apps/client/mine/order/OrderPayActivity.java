/*
 * Shows the amount due for an order passed in through the intent, counts down its remaining pay
 * time, and lets the user pick one of three payment types (0, 1 or 2) and launch it through
 * PayHelper. A result can come back three ways: through onActivityResult extras, as a message to
 * payHandler for type 1, or in onResume when payPending is set and the static PayHelper.paying
 * flag is true. Every success path ends in goToSuccess. That method forwards the order to
 * ReserveSuccessActivity and sets paySucceeded, so the overridden finish closes directly. Any
 * other close first asks the user to confirm leaving unpaid.
 */
package com.lansator.apps.client.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.common.ui.CustomAlertDialog;
import com.lansator.apps.client.reserve.add.ReserveSuccessActivity;
import com.lansator.apps.client.returndto.OrderEntityInfo;

import java.util.Properties;

import unnamed.AlipayResult;
import unnamed.LogUtils;
import unnamed.PayHelper;
import unnamed.ToastUtils;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    private static final String logTag = OrderPayActivity.class.getSimpleName();

    private OrderEntityInfo orderEntity;
    /**
     * Selected payment type, 0 to 2. It starts at the int default 0, so pressing pay without
     * choosing a type runs the type 0 path.
     */
    private int payType;
    private TextView payTimeText;
    /**
     * Kept so onDestroy can cancel it; it stays null when the price is not positive, because no
     * timer is created then.
     */
    private CountDownTimer countDownTimer;

    private ImageView wxCheckIcon;
    private ImageView alipayCheckIcon;
    private ImageView unionCheckIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        init();
    }

    private void init() {
        setupToolbar();
        bindViews();
        loadOrder();
        MTACfg.count(this,"支付页面");
    }

    private void loadOrder() {
        // The order is a required extra. Without it the screen calls super.finish, because the
        // overridden finish would show the unpaid-exit dialog over a screen with no data.
        orderEntity = (OrderEntityInfo) getIntent().getSerializableExtra("OrderEntity");
        if (orderEntity == null) {
            ToastUtils.showToast(this, "数据错误，请稍后重试");
            super.finish();
            return;
        }

        ((TextView) findViewById(R.id.editorder_price_pay)).setText((int) orderEntity.getPay_price() + "");
        startCountdown();
        ((TextView) findViewById(R.id.order_pay_time_tip)).setText("房屋为你保留" + SystemConfig.getPayMinutes(this) + "分钟，请及时付款");
    }

    private void bindViews() {
        findViewById(R.id.order_pay_alipay).setOnClickListener(this);
        findViewById(R.id.order_pay_unipay).setOnClickListener(this);
        findViewById(R.id.order_pay_wxpay).setOnClickListener(this);
        findViewById(R.id.order_pay_pay).setOnClickListener(this);
        wxCheckIcon = (ImageView) findViewById(R.id.order_pay_wxpay_check);
        alipayCheckIcon = (ImageView) findViewById(R.id.order_pay_alipay_check);
        unionCheckIcon = (ImageView) findViewById(R.id.order_pay_unipay_check);
        payTimeText = (TextView) findViewById(R.id.order_pay_time);
    }

    private void setupToolbar() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.order_pay_toolbar);
        toolBar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clears all three check icons before marking one, so exactly one shows as checked for 0 to 2.
     * Any other value is still stored but leaves all three unchecked.
     */
    private void selectPayType(int type) {
        payType = type;
        unionCheckIcon.setBackgroundResource(R.drawable.icon_uncheck);
        wxCheckIcon.setBackgroundResource(R.drawable.icon_uncheck);
        alipayCheckIcon.setBackgroundResource(R.drawable.icon_uncheck);
        switch (type) {
            case 0:
                wxCheckIcon.setBackgroundResource(R.drawable.icon_check);
                break;
            case 1:
                alipayCheckIcon.setBackgroundResource(R.drawable.icon_check);
                break;
            case 2:
                unionCheckIcon.setBackgroundResource(R.drawable.icon_check);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logError(logTag, "pay after");
        if (resultCode == RESULT_OK && data != null) {
            boolean success = data.getBooleanExtra("isSuccess", false);
            if (success) {
                goToSuccess();
            } else {
                Bundle bundle = data.getExtras();
                String msg = bundle.getString("pay_result");
                LogUtils.logError(logTag, "union pay call back: " + msg);
                String string = null;
                if (msg != null && msg.equalsIgnoreCase("success")) {
                    string = "支付成功！";
                    goToSuccess();
                } else if (msg != null
                        && msg.equalsIgnoreCase("fail")) {
                    string = "支付失败！";
                } else if (msg != null && msg.equalsIgnoreCase("cancel")) {
                    string = "用户取消了支付";
                }
                ToastUtils.showToast(this, string);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MTACfg.onPageStart(this,"支付页面");
        // 从微信支付返回时检查支付结果
        if (payPending) {
            payPending = false;
            if (PayHelper.paying) {
                goToSuccess();
                PayHelper.paying = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MTACfg.onPageEnd("支付页面");
    }

    /**
     * Status 3 is written into the order before it is put in the intent, so the success screen
     * receives the updated order. paySucceeded must be true before finish(), or finish would open
     * the exit dialog instead of closing.
     */
    private void goToSuccess() {
        ToastUtils.showToast(OrderPayActivity.this, "支付成功");
        orderEntity.setUser_display_status(3);
        Intent itent = new Intent(OrderPayActivity.this, ReserveSuccessActivity.class);
        itent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        itent.putExtra("OrderEntity", orderEntity);
        startActivity(itent);
        paySucceeded = true;
        finish();
    }

    /**
     * Set after a type 0 or type 2 launch; read and cleared in onResume.
     */
    private boolean payPending;
    /**
     * Lets finish() close without the dialog. It is set by goToSuccess and by the dialog's confirm
     * button.
     */
    private boolean paySucceeded = false;

    private void startWeChatPay() {
        LogUtils.logError(logTag, "start wx pay");
        new PayHelper(this).payWeChat(orderEntity);
        payPending = true;
    }

    private void startUnionPay() {
        LogUtils.logError(logTag, "start wx pay");
        new PayHelper(this).payUnionPay(orderEntity);
        payPending = true;
    }

    @Override
    public void onClick(View v) {
        // The three option rows only record a type. The pay button launches whichever type is
        // stored and then reports the channel label.
        switch (v.getId()) {
            case R.id.order_pay_wxpay:
                selectPayType(0);
                break;
            case R.id.order_pay_alipay:
                selectPayType(1);
                break;
            case R.id.order_pay_unipay:
                selectPayType(2);
                break;
            case R.id.order_pay_pay:
                switch (payType) {
                    case 0:
                        startWeChatPay();
                        reportPayChannel("微信");
                        break;
                    case 1:
                        // Type 1 does not set payPending; its outcome arrives as a message to
                        // payHandler.
                        PayHelper.startAlipayOrder(this, payHandler, orderEntity);
                        reportPayChannel("支付宝");
                        break;
                    case 2:
                        startUnionPay();
                        reportPayChannel("银联");
                        break;
                }
                break;
        }
    }

    /**
     * Sends one count event with a single property holding the channel label.
     */
    private void reportPayChannel(String channel){
        Properties properties = new Properties();
        properties.put("支付渠道",channel);
        MTACfg.count(this,"支付渠道",properties);
    }

    private Handler payHandler = new Handler() {
        // what 1 carries a result string that AlipayResult parses; only the status code decides
        // between success, pending and failure. what 2 shows msg.obj as text.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.parse();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        goToSuccess();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(OrderPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(OrderPayActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startCountdown() {
        // A timer runs only for a positive price. Its length is getLastPaySecond() * 1000 ms, with
        // one tick per second; for example, 900 seconds gives 900000 ms.
        if (orderEntity.getPay_price() > 0) {
            CountDownTimer cd = new CountDownTimer(orderEntity.getLastPaySecond() * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division. For example, 125400 ms gives last =
                    // 125, shown as "2分5秒". The value is written back to the order so goToSuccess
                    // forwards the current remaining time.
                    int last = (int) millisUntilFinished / 1000;
                    if (last > 0) {
                        payTimeText.setText((last / 60) + "分" + last % 60 + "秒");
                    }
                    payTimeText.setText((last / 60) + "分" + last % 60 + "秒");
                    orderEntity.setLastPaySecond((int) last);
                }

                @Override
                public void onFinish() {
                    // Only changes the label; the pay button stays active after the limit.
                    payTimeText.setText("已超过支付时限");
                }
            };
            cd.start();
            countDownTimer = cd;
        }
    }

    @Override
    public void finish() {
        if (!paySucceeded) {
            showExitDialog();
        } else {
            super.finish();
        }
    }

    private void showExitDialog() {
        // Cancel keeps the flag false and only dismisses the dialog. Confirm sets the flag true
        // and calls finish() again, which now reaches super.finish.
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("温馨提示").setContent("您还没支付，确定退出？")
                .setLeft("取消", new CustomAlertDialog.AlertCallBack() {
                    @Override
                    public void click() {
                        paySucceeded = false;
                        dialog.cancel();
                    }
                }).setRight("确认", new CustomAlertDialog.AlertCallBack() {
            @Override
            public void click() {
                dialog.cancel();
                paySucceeded = true;
                finish();
            }
        }).show();
    }
}
