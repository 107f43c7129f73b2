/*
 * Shows one order's details, taken from the intent extra "OrderEntity", and offers actions that
 * depend on the order's display status. onCreate binds the views, reads the intent, then
 * refreshViews fills in text, prices, cancellation notices and button states; onNewIntent and
 * onActivityResult swap in a new order and call refreshViews again. Taps on the two bottom buttons
 * go through handleStatusAction, which uses the status and the "type" extra to cancel, pay,
 * comment or reopen the apartment, counting events through MTACfg. While the status is 1, a
 * CountDownTimer shows the remaining pay time and writes it back into the order, and finish always
 * returns the current order to the caller.
 */
package com.lansator.apps.client.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CustomVerticalScrollView;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.OrderEntity;

import java.util.Date;
import java.util.Properties;

import unnamed.ImageLoader;
import unnamed.Navigator;
import unnamed.LoadingDialog;
import unnamed.OrderStatusHelper;
import unnamed.CommonUtil;
import unnamed.ToastUtil;
import unnamed.LogUtil;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The order on display. It is replaced by onNewIntent or onActivityResult, changed by a
     * successful cancel and by timer ticks, and handed back to the caller in finish.
     */
    private OrderEntity order;
    /**
     * Comes from the "type" extra and is -1 when that extra is absent; only the values 1 and 2
     * pick an event name, and any other value skips counting.
     */
    private int sourceType;
    private static final String TAG = OrderDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // initViews needs the layout inflated first, because every findViewById call depends on
        // it.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the order only when it carries one, but sourceType is always
        // overwritten, and becomes -1 if the extra is missing.
        OrderEntity order = (OrderEntity) intent.getSerializableExtra("OrderEntity");
        sourceType = intent.getIntExtra("type", -1);
        LogUtil.d(TAG, "order detail activity onnew itnent");
        if(order != null) {
            this.order = order;
            refreshViews();
        }
    }

    /**
     * Hidden while the scroll view sits at the top and shown once content has scrolled, driven by
     * the listener installed in refreshViews.
     */
    private ImageView dividerLine;
    //和滚动条相关的变量
    private CustomVerticalScrollView scrollView;

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.order_detail_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Views must be bound before refreshViews runs, since it writes into these fields.
        bindViews();
        initIntentData();
        // 没有订单数据时页面已关闭，不再填充视图
        if (order == null) {
            return;
        }
        refreshViews();
    }


    /**
     * Without an order this shows a toast and calls the overridden finish, which still sets
     * RESULT_OK with the null order as the extra.
     */
    private void initIntentData() {
        order = (OrderEntity) getIntent().getSerializableExtra("OrderEntity");
        sourceType = getIntent().getIntExtra("type", -1);
        if (order == null) {
            ToastUtil.show(this, "获取信息出错~");
            finish();
        }
    }

    private TextView orderIdView;
    private TextView roomNameView;
    private TextView checkInView;
    private TextView checkOutView;
    private TextView roomStandardView;
    private TextView addressView;
    private TextView contactNameView;
    private TextView contactPhoneView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView countDownView;
    private TextView apartmentNameView;
    private TextView roomCountView;

    /**
     * Caches the views that are reused on every refresh; the price, status and phone views are
     * looked up again inside refreshViews each time.
     */
    private void bindViews() {
        // find views & bind listener
        findViewById(R.id.order_detail_apartment_info).setOnClickListener(this);
        findViewById(R.id.order_detail_map).setOnClickListener(this);
        orderIdView = (TextView)findViewById(R.id.order_detail_order_id);
        roomNameView = (TextView) findViewById(R.id.order_detail_room_name);
        checkInView = (TextView) findViewById(R.id.order_detail_checkin);
        checkOutView = (TextView) findViewById(R.id.order_detail_checkout);
        addressView = (TextView) findViewById(R.id.order_detail_address);
        contactNameView = (TextView) findViewById(R.id.order_detail_name);
        contactPhoneView = (TextView) findViewById(R.id.order_detail_phone);
        leftButton = (TextView) findViewById(R.id.order_detail_left_btn);
        rightButton = (TextView) findViewById(R.id.order_detail_right_btn);
        roomStandardView = (TextView) findViewById(R.id.order_detail_room_standard);
        countDownView = (TextView) findViewById(R.id.order_detail_count_down);
        apartmentNameView = (TextView) findViewById(R.id.order_detail_address_view);
        roomCountView = (TextView) findViewById(R.id.order_detail_room_count);
        scrollView = (CustomVerticalScrollView) findViewById(R.id.order_detail_scroll);
        dividerLine = (ImageView) findViewById(R.id.order_detail_line);
    }
    /**
     * Rebuilds the whole page from the current order and may run several times, so it also resets
     * visibility and stops the timer where a status no longer needs them.
     */
    private void refreshViews() {
        // The page starts at the top, so the divider starts hidden until the listener sees y
        // greater than 0.
        dividerLine.setVisibility(View.GONE);
        scrollView.setOnScrollListener(new CustomVerticalScrollView.onScrolled() {
            @Override
            public void onScrollState(boolean isScrollToBottom, int currentHeight) {
            }

            @Override
            public void onScroll(int x, int y, int oldx, int oldy) {
                if( y <= 0) {
                    dividerLine.setVisibility(View.GONE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }
            }
        });
        roomCountView.setText("房间数量:" + order.getRoomCount() + "套");
        apartmentNameView.setText(order.getApartmentName());
        orderIdView.setText("订单号:" + order.getTradeNo());
        roomNameView.setText(order.getRoomName());
        // Both dates are parsed from the order's strings and printed with CommonUtil format style
        // 1, after a fixed check-in or check-out label.
        Date checkinTime = CommonUtil.parseDate(order.getCheckInDate());
        Date checkoutTime = CommonUtil.parseDate(order.getCheckOutDate());
        checkInView
            .setText("入住 " + CommonUtil.formatDate(1, checkinTime));
        checkOutView
            .setText("退房 " + CommonUtil.formatDate( 1, checkoutTime));
        addressView.setText(order.getAddress());
        roomStandardView.setText(buildRoomDescription(order));
        contactNameView.setText(order.getContactName());
        TextView totlePrice = (TextView) findViewById(R.id.order_detail_price_totle);
        // Prices are cast to int, so fractions are dropped: a total of 199.9 shows as "199".
        totlePrice.setText("" + (int) order.getTotalSalePrice());
        TextView couponPrice = (TextView) findViewById(R.id.order_detail_price_discounts);
        couponPrice.setText("" + (int) order.getTotalCouponPrice());
        TextView factPrice = (TextView) findViewById(R.id.order_detail_price_fact);
        factPrice.setText("" + (int) order.getTotalPayPrice());
        contactPhoneView.setText(order.getContactPhone());
        View statusView = findViewById(R.id.order_detail_status);
        statusView.setBackgroundResource(OrderStatusHelper.getStatusBackground(order.getUserDisplayStatus()));
        ImageView apartmentImg = (ImageView)findViewById(R.id.order_detail_apartment_img);
        ImageLoader.getInstance().display(order.getRoomUrl(), apartmentImg);
        // OrderStatusHelper gives the buttons their first state; the branches below then override
        // labels and visibility for statuses 1 and 3, and the status 4 or 6 block overrides again.
        OrderStatusHelper.setButtonState(2, order.getUserDisplayStatus(), leftButton, rightButton);
        //设置底部按钮监听
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        TextView cancelTimeTextView = (TextView) findViewById(R.id.order_detail_cancel_time);
        TextView cantCancleTextView = (TextView) findViewById(R.id.order_detail_cant_cancel);
        // The four branches pair status 1 or 3 with isCancel 0 or 1. With isCancel 0 the no-cancel
        // notice is shown and the deadline text is hidden.
        if(order.getUserDisplayStatus() == 1 && order.getIsCancel() == 0) {  // 待支付,不可以取消

            cancelTimeTextView.setText("");
            cancelTimeTextView.setVisibility(View.GONE);
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.VISIBLE);
            cantCancleTextView.setVisibility(View.VISIBLE);
            cantCancleTextView.setText("该订单支付成功后不允许变更/取消，如未按时入住，房费不予退还");


        }else if(order.getUserDisplayStatus() == 3 && order.getIsCancel() == 0) { // 待入住,不可以取消
            cancelTimeTextView.setText("");
            cancelTimeTextView.setVisibility(View.GONE);
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.VISIBLE);
            cantCancleTextView.setVisibility(View.VISIBLE);
            cantCancleTextView.setText("该订单支付成功后不允许变更/取消，如未按时入住，房费不予退还");
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);

        }else if(order.getUserDisplayStatus() == 1 && order.getIsCancel() == 1) { // 待支付,可以取消
            // The deadline text is the date in format style 2 followed by the hour of day from
            // Date.getHours in the default time zone; a last cancel time of 18:30 contributes
            // "18".
            String snapShotTime = CommonUtil.formatDate(2, CommonUtil.parseDate(order.getLastCancelTime()));
            String hours = CommonUtil.parseDate(order.getLastCancelTime()).getHours() + "";
            cancelTimeTextView.setText("温馨提示:该订单允许在" +
                    snapShotTime +
                    hours +
                    "点前取消,可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.GONE);
            cancelTimeTextView.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            rightButton.setText("立即支付");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

        }else if (order.getUserDisplayStatus() == 3 && order.getIsCancel() == 1) { // 待入住,可以取消
            String snapShotTime = CommonUtil.formatDate(2, CommonUtil.parseDate(order.getLastCancelTime()));
            String hours = CommonUtil.parseDate(order.getLastCancelTime()).getHours() + "";
            cancelTimeTextView.setText("温馨提示:该订单允许在" +
                    snapShotTime +
                    hours +
                    "点前取消,可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.GONE);
            cancelTimeTextView.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            rightButton.setText("");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
        } // 不满足四个情况的订单
        else {
            cantCancleTextView.setVisibility(View.GONE);
            cancelTimeTextView.setVisibility(View.GONE);
        }

        // Statuses 4 and 6 end with a single right button; handleStatusAction sends both statuses
        // to the apartment page whichever button is pressed.
        if (order.getUserDisplayStatus() == 4 || order.getUserDisplayStatus() == 6) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("再来一单");
        }

        // The countdown runs only for status 1 with seconds left. Otherwise the pay-time area is
        // hidden and any timer from an earlier refresh is stopped, so old ticks stop writing to
        // the view.
        if (order.getLastPaySecond() > 0 && order.getUserDisplayStatus() == 1) {
            startCountDown();
        } else {
            findViewById(R.id.order_detail_last_pay_time).setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        TextView factPriceText = (TextView) findViewById(R.id.order_detail_price_fact_text);
        int status = order.getUserDisplayStatus();
        // Statuses 1 and 4 label the amount as still payable; every other status labels it as
        // paid.
        if(status == 4 || status == 1) {
            factPriceText.setText("应付金额");
        }else {
            factPriceText.setText("已付金额");
        }

        RelativeLayout rl = (RelativeLayout)findViewById(R.id.order_detail_apartment_phone_layout);
        TextView servicePhoneView = (TextView) findViewById(R.id.order_detail_apartment_phone);
        // A null phone hides the number and removes the row's click listener, so the dial case in
        // onClick can't fire. A non-null empty string still shows the row.
        if(order.getServiceDeskPhone() != null) {
            rl.setVisibility(View.VISIBLE);
            servicePhoneView.setText(order.getServiceDeskPhone());
            rl.setOnClickListener(this);
        } else {
            findViewById(R.id.order_detail_apartment_phone).setVisibility(View.GONE);
            rl.setOnClickListener(null);
            rl.setBackgroundColor(this.getResources().getColor(R.color.activity_background));

        }
    }
    /**
     * Appends count plus unit for each non-zero count, in the order bedroom, sitting room,
     * kitchen, bathroom; counts 2,1,0,1 give "2室1厅1卫", and all zeros give an empty string.
     */
    private String buildRoomDescription(OrderEntity order) {
        String desc = "";
        desc = desc
            + (order.getBedroomCount() > 0 ? (order.getBedroomCount() + "室") : "");
        desc = desc
            + (order.getSittingRoomCount() > 0 ? (order.getSittingRoomCount()
                + "厅")
            : "");
        desc = desc
            + (order.getKitchenCount() > 0 ? (order.getKitchenCount() + "厨")
            : "");
        desc = desc
            + (order.getBathroomCount() > 0 ? (order.getBathroomCount() + "卫")
            : "");
        return desc;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with data replaces the order, whatever the request code; a result without
        // the extra sets order to null.
        if(resultCode == RESULT_OK && null != data) {
            order = (OrderEntity) data.getSerializableExtra("OrderEntity");
            refreshViews();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the view id; the left and right bottom buttons share handleStatusAction,
        // told apart by the boolean.
        switch (v.getId()) {
            case R.id.order_detail_apartment_info:
                Navigator.openApartment(this, order.getApartmentId(), order.getRoomId());
                OrderSource = ORDERSOURCE_ORDERDETAIL;
                break;
            case R.id.order_detail_map:
                Navigator.openMap (
                    this,
                    order.getSourceType(),
                    order.getLongitude(),
                    order.getLatitude(),
                    order.getApartmentName(),
                    order.getRoomName(),
                    order.getAddress(),
                    order.getMapType()
                );
                break;
            case R.id.order_detail_apartment_phone_layout:
                // Reachable only when refreshViews found a non-null service phone and attached
                // this listener.
                CommonUtil.dial(OrderDetailActivity.this, order.getServiceDeskPhone());
                break;
            case R.id.order_detail_left_btn:
                handleStatusAction(true);
                break;
            case R.id.order_detail_right_btn:
                handleStatusAction(false);
                break;
        }
    }

    /**
     * Sends the order id as a string and passes the window's root view. On success the page-end
     * event for the old status is sent, the status is set to 4 and the page closes, so the caller
     * receives status 4. On failure only the loading dialog is dismissed and the order is
     * unchanged.
     */
    private void cancelOrder() {
        OrderStatusHelper.requestCancel(this,
            getWindow().getDecorView().getRootView(),
            String.valueOf(order.getOrderId()),
            new OrderStatusHelper.Callback() {

                @Override
                public void onSuccess() {
                    LoadingDialog.dismiss();
                    ToastUtil.show(OrderDetailActivity.this, "取消订单成功");
                    if (order.getUserDisplayStatus() == 1) {
                        MTACfg.onPageEnd("待支付详情页面");
                    } else if (order.getUserDisplayStatus() == 3) {
                        MTACfg.onPageEnd("待入住详情页面");
                    }
                    // This must come after the onPageEnd calls, which branch on the old status.
                    // onPause then sees status 4, which it does not track, so the page is not
                    // ended twice.
                    order.setUserDisplayStatus(4); // 改变订单状态
                    OrderDetailActivity.this.finish();
                }

                @Override
                public void onFailure(String message) {
                    LoadingDialog.dismiss();
                }
            });
    }

    /**
     * 重写回退方法
     */
    @Override
    public void finish() {
        // Every exit, including the toolbar back arrow and the missing-order case, returns
        // RESULT_OK with whatever order is current.
        Intent intent = new Intent();
        intent.putExtra("OrderEntity", order);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Branches on the display status; statuses not listed do nothing. Statuses 4 and 6 act the
     * same for both buttons.
     */
    private void handleStatusAction(boolean left) {

        switch (order.getUserDisplayStatus()) {
            case 1:
                if (left) {
                    if (sourceType == 1) {
                        MTACfg.count(this, "全部订单详情页面_取消订单");
                    }
                    else if (sourceType == 2) {
                        MTACfg.count(this, "其他详情页面_取消订单");
                    }
                    cancelOrder(); // 待付款-取消订单请求
                } else {
                    if (sourceType == 1) {
                        MTACfg.count(this, "全部订单详情页面_立即支付");
                    }
                    else if (sourceType == 2) {
                        MTACfg.count(this, "待支付详情页面_立即支付");
                    }
                    // Payment is opened with startActivity, not for a result, so its outcome does
                    // not come back through onActivityResult.
                    Intent intent = new Intent(OrderDetailActivity.this , OrderPayActivity.class);
                    intent.putExtra("OrderEntity", order);
                    startActivity(intent);
                } // 待付款-立即付款
                break;
            case 3:
                if (left) {
                    cancelOrder(); // 待入住-取消订单请求
                } else {
                    Navigator.openApartment(this, order.getApartmentId(), order.getRoomId()); // 待入住-从新订一单
                    trackReorder();
                }
                break;
            case 4:
                Navigator.openApartment(this, order.getApartmentId(), order.getRoomId()); // 从新订一单
                trackReorder();
                break;
            case 5:
                if (left) {
                    // For status 5 the left button reopens the apartment without calling
                    // trackReorder.
                    Navigator.openApartment(this, order.getApartmentId(), order.getRoomId()); // 代评价-从新订一单
                }else {
                    // 代评价-立即评论
                    LogUtil.i(TAG, "点评+" +sourceType);
                    if (sourceType == 1) {
                        LogUtil.i(TAG, "全部点评");
                        MTACfg.count(this, "全部订单详情页面_立即评价");
                    }
                    else if (sourceType == 2) {
                        LogUtil.i(TAG, "单个点评");
                        MTACfg.count(this, "待评价详情页面_立即评价");
                    }
                    Intent intent = new Intent(OrderDetailActivity.this, EditCommentActivity.class);
                    intent.putExtra("OrderEntity", order);
                    // Request code 2 is not checked in onActivityResult; only RESULT_OK and
                    // non-null data matter there.
                    startActivityForResult(intent, 2);
                }
                break;
            case 6:
                Navigator.openApartment(this, order.getApartmentId(), order.getRoomId()); // 从新订一单
                trackReorder();
                break;
        }
    }
    /**
     * Sets the source property only for statuses 1, 3 and 5. Of the callers, status 3 gets a
     * source, while statuses 4 and 6 send the event with empty properties.
     */
    private void trackReorder() {
        Properties prop = new Properties();
        switch (order.getUserDisplayStatus()) {
            case 1:
                prop.put("再来一单来源", "待支付详情页面");
                break;
            case 3:
                prop.put("再来一单来源", "待入住详情页面");
                break;
            case 5:
                prop.put("再来一单来源", "待点评详情页面");
                break;
        }
        MTACfg.count(this, "再来一单", prop);
    }


    /**
     * At most one timer is live: it is cancelled before being replaced, when a refresh no longer
     * needs it, and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // When the total pay price is 0 or less, no timer starts and the countdown text stays
        // unchanged.
        if (order.getTotalPayPrice() > 0) {
            // Remaining seconds become milliseconds with a one-second tick; 900 seconds gives
            // 900000 ms.
            countDownTimer = new CountDownTimer(order.getLastPaySecond() * 1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts to whole seconds and shows minutes and seconds, so 125 becomes
                    // "2分5秒". It also stores the value in the order, so finish and later refreshes
                    // carry the reduced time; a value of 0 is skipped.
                    int second = (int) millisUntilFinished / 1000;
                    if (second > 0) {

                        countDownView.setText((second / 60) + "分" + (second % 60) + "秒");
                        order.setLastPaySecond(second);
                    }
                }

                @Override
                public void onFinish() {
                    // When time runs out, the pay button is hidden, but the order's status is left
                    // unchanged.
                    countDownView.setText("已超过支付时限");
                    rightButton.setVisibility(View.GONE);

                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking for statuses 1, 3 and 5, matching the onPageEnd calls in onPause,
        // which read the status at pause time.
        switch (order.getUserDisplayStatus()) {
            case 1:
                // 待支付
                MTACfg.onPageStart("待支付详情页面");
                break;
            case 3:
                // 待入住
                MTACfg.onPageStart("待入住详情页面");
                break;
            case 5:
                // 待点评
                MTACfg.onPageStart("待点评详情页面");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (order.getUserDisplayStatus()) {
            case 1:
                // 待支付
                MTACfg.onPageEnd("待支付详情页面");
                break;
            case 3:
                // 待入住
                MTACfg.onPageEnd("待入住详情页面");
                break;
            case 5:
                // 待点评
                MTACfg.onPageEnd("待点评详情页面");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no tick writes to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
