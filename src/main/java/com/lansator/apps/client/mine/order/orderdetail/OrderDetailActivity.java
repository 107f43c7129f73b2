/*
 * Displays one order's details as the view side of OrderDetailPresenter. The activity binds its
 * views, then hands the launch intent to the presenter, which calls back into showDetail,
 * refreshDetail, updateCountdown, onPayTimeout and onOrderCancelled to fill and update the screen.
 * Lifecycle events, clicks, new intents, activity results and finish are all forwarded to the
 * presenter, which owns the data and the countdown. refreshDetail chooses the cancel-policy text
 * and button visibility from the display status and the cancelable flag, then starts or stops the
 * presenter's countdown.
 */
package com.lansator.apps.client.mine.order.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CustomVerticalScrollView;
import com.lansator.apps.client.returndto.OrderDetailEntityInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.OrderActionUtil;
import unnamed.OrderDetailLifecycle;
import unnamed.OrderDetailPresenter;
import unnamed.OrderDetailView;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailView {
    private static final String logTag = OrderDetailActivity.class.getSimpleName();

    private TextView orderIdText;
    private TextView roomNameText;
    private TextView checkinText;
    private TextView checkoutText;
    private TextView roomStandardText;
    private TextView addressText;
    private TextView guestNameText;
    private TextView phoneText;
    private TextView countDownText;
    private TextView leftButton;
    private TextView rightButton;
    private TextView apartmentAddressText;
    private TextView roomCountText;
    private CustomVerticalScrollView scrollView;
    private ImageView lineView;

    /**
     * Created in onCreate before any other method can use it; every forwarding method below
     * assumes it is non-null.
     */
    OrderDetailLifecycle presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent){
        // A relaunch with a new intent is passed on so the presenter can reload; the views are
        // already bound at this point.
        super.onNewIntent(intent);
        presenter.onNewIntent(intent);
    }

    private void initPresenter(){
        // The presenter is built first, views and toolbar are bound next, and initFromIntent runs
        // last. This order matters because initFromIntent may call back into showDetail or
        // refreshDetail, which need the bound fields.
        presenter = new OrderDetailPresenter(this,this);
        bindViews();
        setupToolbar();
        presenter.initFromIntent(getIntent());
    }

    private void setupToolbar(){
        Toolbar toolBar = (Toolbar) findViewById(R.id.order_detail_toolbar);
        toolBar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindViews() {
        findViewById(R.id.order_detail_apartment_info).setOnClickListener(this);
        findViewById(R.id.order_detail_map).setOnClickListener(this);
        orderIdText = (TextView) findViewById(R.id.order_detail_order_id);
        roomNameText = (TextView) findViewById(R.id.order_detail_room_name);
        checkinText = (TextView) findViewById(R.id.order_detail_checkin);
        checkoutText = (TextView) findViewById(R.id.order_detail_checkout);
        addressText = (TextView) findViewById(R.id.order_detail_address);
        guestNameText = (TextView) findViewById(R.id.order_detail_name);
        phoneText = (TextView) findViewById(R.id.order_detail_phone);
        leftButton = (TextView) findViewById(R.id.order_detail_left_btn);
        rightButton = (TextView) findViewById(R.id.order_detail_right_btn);
        roomStandardText = (TextView) findViewById(R.id.order_detail_room_standard);
        countDownText = (TextView) findViewById(R.id.order_detail_count_down);
        apartmentAddressText = (TextView)findViewById(R.id.order_detail_address_view);
        roomCountText = (TextView)findViewById(R.id.order_detail_room_count);
        scrollView = (CustomVerticalScrollView) findViewById(R.id.order_detail_scroll);
        lineView = (ImageView) findViewById(R.id.order_detail_line);

    }

    @Override
    public void showDetail(OrderDetailEntityInfo info){
        // The divider starts hidden and is shown only while the content is scrolled below its top
        // (t > 0); at t <= 0 it is hidden again.
        lineView.setVisibility(View.GONE);
        scrollView.setOnScrollListener(new CustomVerticalScrollView.onScrolled() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (t <= 0) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollState(boolean pressed, int scrollState) {

            }

        });
        LogUtils.logError("--------------",""+info.getRoom_count());
        roomCountText.setText("房间数量:"+info.getRoom_count()+"套");
        apartmentAddressText.setText(info.getApartment_name());
        orderIdText.setText("订单号:" + info.getTrade_code());
        roomNameText.setText(info.getRoom_type_name());
        checkinText.setText("入住 " + info.getBegin_date());
        checkoutText.setText("退房 " + info.getEnd_date());
        addressText.setText(info.getApartment_address());
        // Each price is cast to int before display, so any fractional part is dropped.
        roomStandardText.setText(buildRoomSummary(info));
        guestNameText.setText(info.getCustomer_name());
        ((TextView) findViewById(R.id.order_detail_price_totle)).setText((int) info.getTotal_price() + "");
        ((TextView) findViewById(R.id.order_detail_price_discounts)).setText((int) info.getCoupon_price() + "");
        ((TextView) findViewById(R.id.order_detail_price_fact)).setText((int) info.getPay_price() + "");
        phoneText.setText(info.getCustomer_phone());

        ImageLoader.getInstance().displayImage(info.getImage_url(), (ImageView) findViewById(R.id.order_detail_apartment_img));
        // applyStatusButtons receives the fixed value 2 and the display status to set up both
        // buttons. The click listeners are attached afterwards, whatever state they were given.
        OrderActionUtil.applyStatusButtons(this,
                2,
                info.getUser_display_status(),
                leftButton, rightButton);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        int userStatus = info.getUser_display_status();
        // Statuses 4 and 1 label the final amount as payable; every other status labels it as
        // paid.
        if (userStatus == 4
                || userStatus == 1) {
            ((TextView) findViewById(R.id.order_detail_price_fact_text)).setText("应付金额");
        } else {
            ((TextView) findViewById(R.id.order_detail_price_fact_text)).setText("已付金额");
        }
        RelativeLayout layout = ((RelativeLayout) findViewById(R.id.order_detail_apartment_phone_layout));
        // Only a null phone hides the number; an empty string still counts as present. With no
        // click listener attached in the null case, the phone branch of onClick is never reached.
        if (info.getApartment_contact_telephone() != null) {
            layout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.order_detail_apartment_phone)).setText(info.getApartment_contact_telephone());
            layout.setOnClickListener(this);
        } else {
            findViewById(R.id.order_detail_apartment_phone).setVisibility(View.GONE);
            layout.setBackgroundColor(getResources().getColor(R.color.activity_background));
        }
    }

    @Override
    public void updateCountdown(int leftSecond){
        // Splits seconds into minutes and seconds; for example, 125 shows "2分5秒".
        countDownText.setText((leftSecond / 60) + "分" + (leftSecond % 60) + "秒");
    }

    @Override
    public void onPayTimeout() {
        // Hides the pay action once the limit passes, leaving the left button as it was.
        countDownText.setText("已超过支付时限");
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void refreshDetail(OrderDetailEntityInfo info) {
        TextView cancelTimeText = ((TextView) findViewById(R.id.order_detail_cancel_time));
        TextView cantCancelText = ((TextView) findViewById(R.id.order_detail_cant_cancel));
        findViewById(R.id.order_detail_status).setBackgroundResource(OrderActionUtil.drawableForStatus(info.getUser_display_status()));
        if (info.getUser_display_status() == 1) {
            rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_btn_orange_solide_selector));
            int padding = AppUtils.dpToPx(this, 8.0F);
            rightButton.setPadding(padding, padding, padding, padding);
        }
        if (info.getUser_display_status() == 1
                && info.is_cancelable() == false) {
            cancelTimeText.setText("");
            cancelTimeText.setVisibility(View.GONE);
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.VISIBLE);
            cantCancelText.setVisibility(View.VISIBLE);
            cantCancelText.setText("该订单支付成功后不允许变更/取消，如未按时入住，房费不予退还");
        } else if (info.getUser_display_status() == 3
                && info.is_cancelable() == false) {
            cancelTimeText.setText("");
            cancelTimeText.setVisibility(View.GONE);
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.VISIBLE);
            cantCancelText.setVisibility(View.VISIBLE);
            cantCancelText.setText("该订单支付成功后不允许变更/取消，如未按时入住，房费不予退还");
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        } else if (info.getUser_display_status() == 1
                && info.is_cancelable() == true) {
            // The deadline text joins the date formatted with style 2 to the hour of the same
            // parsed time, so the hour appears directly after the date.
            cancelTimeText.setText("温馨提示:该订单允许在"
                    + AppUtils.formatDateByStyle(2,AppUtils.parseDateTime(info.getLast_cancel_time())) + AppUtils.parseDateTime(info.getLast_cancel_time()).getHours()
                    +"点前取消,可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.GONE);
            cancelTimeText.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            // A cancelable unpaid order shows both actions: the left one cancels and the right one
            // pays.
            rightButton.setText("立即支付");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

        } else if (info.getUser_display_status() == 3
                && info.is_cancelable() == true) {
            cancelTimeText.setText("温馨提示:该订单允许在"
                    + AppUtils.formatDateByStyle(2,AppUtils.parseDateTime(info.getLast_cancel_time())) + AppUtils.parseDateTime(info.getLast_cancel_time()).getHours()
                    +"点前取消,可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
            findViewById(R.id.order_detail_cant_cancel).setVisibility(View.GONE);
            cancelTimeText.setVisibility(View.VISIBLE);
            leftButton.setText("取消订单");
            rightButton.setText("");
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);

        } else {
            cantCancelText.setVisibility(View.GONE);
            cancelTimeText.setVisibility(View.GONE);
        }

        // Runs after the branches above, so for statuses 4 and 6 it overrides them and leaves only
        // the right button, labelled for ordering again.
        if(info.getUser_display_status() == 4
                ||info.getUser_display_status() == 6){
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText("再来一单");
        }
        // The countdown runs only for status 1 with time left. Otherwise the countdown row is
        // hidden and the presenter is told to stop, which also ends a timer that was already
        // running.
        if (info.getLastPaySecond() > 0
                && info.getUser_display_status() == 1) {
            presenter.startCountdown();
        } else {
            findViewById(R.id.order_detail_last_pay_time).setVisibility(View.GONE);
            presenter.stopCountdown();
        }
    }

    private String buildRoomSummary(OrderDetailEntityInfo info){
        // Appends each non-zero count with its unit. For example, 2 bedrooms, 1 sitting room, 0
        // kitchens and 1 bathroom give "2室1厅1卫"; all zeros give an empty string.
        String roomSummary = "";
        if (info.getBedroom_count() > 0) {
            roomSummary += info.getBedroom_count() + "室";
        }
        if (info.getSitting_room_count() > 0) {
            roomSummary += info.getSitting_room_count() + "厅";
        }
        if (info.getKitchen_count() > 0) {
            roomSummary += info.getKitchen_count() + "厨";
        }
        if (info.getBathroom_count() > 0) {
            roomSummary += info.getBathroom_count() + "卫";
        }
        return roomSummary;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_right_btn:
            case R.id.order_detail_left_btn:
                // Both action buttons share one presenter entry point, and the boolean is true
                // only for the left button.
                presenter.onActionClick(v.getId() == R.id.order_detail_left_btn);
                break;
            case R.id.order_detail_apartment_phone_layout:
                presenter.callContact();
                break;
            case R.id.order_detail_apartment_info:
                presenter.openApartment();
                break;
            case R.id.order_detail_map:
                presenter.trackMapClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.trackPageStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.trackPageEnd();
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's countdown before teardown so it stops ticking once the activity is
        // gone.
        presenter.stopCountdown();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every close path passes through here, including toolbar back and onOrderCancelled. This
        // lets the presenter return its result before super.finish runs.
        presenter.returnResult();
        super.finish();
    }

    @Override
    public void onOrderCancelled(){
        // Uses the overridden finish, so returnResult also runs after a cancellation.
        finish();
    }
}
