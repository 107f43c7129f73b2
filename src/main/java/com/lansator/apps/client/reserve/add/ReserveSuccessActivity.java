/*
 * Shows the screen reached after a reservation's payment succeeds and hands the reserved order on
 * to the next screen. The order comes in as the "OrderEntity" extra. Three buttons lead from here:
 * order detail, home, and done. Because finish() is overridden to return that same order with
 * RESULT_OK, the toolbar back arrow, the done button and the detail button all report the order
 * back. Page-view and click events are counted through MTACfg.
 */
package com.lansator.apps.client.reserve.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.mine.order.orderdetail.OrderDetailActivity;
import com.lansator.apps.client.returndto.OrderEntityInfo;

import unnamed.ChoiceRepository;
import unnamed.LogUtils;

public class ReserveSuccessActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ReserveSuccessActivity.class.getSimpleName();

    /**
     * Read from the launching intent in initListeners; it is null when the extra is absent, and it
     * is passed on unchanged.
     */
    private OrderEntityInfo orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_success);
        initView();
    }

    private void initView() {
        initListeners();
        initToolbar();
    }

    private void initToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListeners() {
        findViewById(R.id.reserve_success_order_detail).setOnClickListener(this);
        findViewById(R.id.reserve_success_main).setOnClickListener(this);
        findViewById(R.id.reserve_success_done).setOnClickListener(this);

        // Set after the listeners are attached, but a click cannot arrive before onCreate returns,
        // so onClick always sees this value.
        orderEntity = ((OrderEntityInfo) getIntent().getSerializableExtra("OrderEntity"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reserve_success_order_detail:
                Intent intent = new Intent();
                intent.setClass(ReserveSuccessActivity.this, OrderDetailActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing OrderDetailActivity in the task
                // rather than stacking another. FORWARD_RESULT passes this activity's result
                // target to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                intent.putExtra("OrderEntity", orderEntity);
                startActivity(intent);
                LogUtils.logDebug("111","GO ORDER DETAIL ACTIVITY");

                MTACfg.count(ReserveSuccessActivity.this, "支付成功页面_点击详情");
                // Closing here goes through the overridden finish(), so the order is still set as
                // this activity's result.
                finish();
                break;
            case R.id.reserve_success_main:
                // Unlike the other two buttons, this one leaves this activity open.
                ChoiceRepository.startMainActivity(this, 3);
                MTACfg.count(ReserveSuccessActivity.this, "支付成功页面_点击首页");
                break;
            case R.id.reserve_success_done:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MTACfg.onPageStart(this, "支付成功页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MTACfg.onPageEnd("支付成功页面");
    }

    /**
     * Every close path ends here, so the caller always receives RESULT_OK together with the order.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("OrderEntity",orderEntity);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
