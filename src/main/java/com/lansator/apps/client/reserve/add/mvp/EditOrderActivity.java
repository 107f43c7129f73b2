/*
 * Drives the order-entry form for a reservation as the view side of a presenter. The presenter is
 * built in initViews from the launching intent, and it calls back into the ReserveView2 methods
 * here to fill in the room, contact, price, coupon, cancellation and upgrade sections. User
 * actions are passed back to it. Edits to the phone or name fields go to the presenter through one
 * shared TextWatcher. Button clicks are forwarded to presenter methods, and results from child
 * activities are handed on unchanged. The two pay-type buttons act as a toggle that keeps payType
 * at 0 (discount) or 1 (free) and reports each change to the presenter.
 */
package com.lansator.apps.client.reserve.add.mvp;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.ApartmentReceiptorList;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.ReturnOrderPreview;
import com.lansator.apps.client.returndto.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ApartmentUtils;
import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.ReservePresenter;
import unnamed.ReserveView;
import unnamed.ReserveView2;

public class EditOrderActivity extends BaseActivity implements View.OnClickListener, ReserveView2 {
    private static final String TAG = EditOrderActivity.class.getSimpleName();

    TextView freeText1;
    TextView freeText2;
    RelativeLayout selectUserLayout;
    private EditText nameInput, phoneInput;
    private TextView phoneTip;
    /**
     * Created in initViews after the views are bound; every callback and the text watcher rely on
     * it being non-null.
     */
    ReserveView presenter;
    private TextView hotelName, roomType, checkTime;
    private TextView payPrice, totalPrice;
    private TextView searchButton;
    private TextView couponView, couponLabel;
    private ImageView couponArrow;
    private TextView discountButton;
    TextView roomNum;
    /**
     * Wall-clock time in ms of the last submit that was passed on; 0 means no submit has been
     * accepted yet.
     */
    private long lastSearchTime = 0;
    private LinearLayout freePayLayout;
    private ImageView nameArrow;
    /**
     * 0 while the discount button is selected, 1 while the free-pay layout is selected; only
     * selectDiscountPayment and selectFreePayment change it.
     */
    private int payType = 0;

    /**
     * Shared by both inputs, so any change to either field sends the current phone and name to the
     * presenter. Programmatic setText calls in setReceiptor and showContact trigger it too.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            presenter.showDialog(phoneInput.getText().toString(), nameInput.getText().toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);
        initViews();
    }

    /**
     * Views must be bound before the presenter exists, because handleIntent may call back into the
     * show/set methods right away. Listeners are attached first so that callbacks find them in
     * place.
     */
    private void initViews() {
        bindViews();
        initToolbar();
        initClickListeners();
        presenter = new ReservePresenter(this, this);
        presenter.handleIntent(getIntent());
        MTACfg.count(this, "订单填写页面");
    }

    private RelativeLayout upgradeInfoLayout;
    private TextView sliverInfo;

    private void bindViews() {
        upgradeInfoLayout = ((RelativeLayout) findViewById(R.id.upgrade_info));
        upgradeInfoLayout.setOnClickListener(this);
        sliverInfo = ((TextView) findViewById(R.id.sliver_info));

        nameInput = ((EditText) findViewById(R.id.editorder_customer_name));
        hotelName = ((TextView) findViewById(R.id.eidt_order_hotel_name));
        roomType = ((TextView) findViewById(R.id.eidt_order_room_type));
        roomNum = ((TextView) findViewById(R.id.edit_roomnum));
        checkTime = ((TextView) findViewById(R.id.eidt_order_check_time));
        totalPrice = ((TextView) findViewById(R.id.editorder_price_totle));
        payPrice = ((TextView) findViewById(R.id.editorder_price_pay));
        phoneInput = ((EditText) findViewById(R.id.editorder_customer_phonenum));
        phoneTip = ((TextView) findViewById(R.id.edit_order_phone_tip));
        searchButton = ((TextView) findViewById(R.id.edit_order_btn_search));
        couponView = ((TextView) findViewById(R.id.edit_order_coupon));
        couponArrow = ((ImageView) findViewById(R.id.edit_order_coupon_arrow));
        couponLabel = ((TextView) findViewById(R.id.edit_order_coupon_text));
        discountButton = ((TextView) findViewById(R.id.discount_pay));
        freePayLayout = ((LinearLayout) findViewById(R.id.free_pay));
        freeText1 = ((TextView) findViewById(R.id.free_text_color1));
        freeText2 = ((TextView) findViewById(R.id.free_text_color2));
        nameArrow = ((ImageView) findViewById(R.id.edit_order_name_arrow));
        selectUserLayout = ((RelativeLayout) findViewById(R.id.select_user));

        discountButton.setOnClickListener(this);
        freePayLayout.setOnClickListener(this);
        // The discount option starts as the selected one, so its button stays unclickable until
        // free pay is chosen.
        discountButton.setClickable(false);
        // The watcher reads presenter, which is assigned only after this method returns; no text
        // changes in between, so the first call sees it set.
        phoneInput.addTextChangedListener(textWatcher);
        nameInput.addTextChangedListener(textWatcher);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initClickListeners() {
        searchButton.setOnClickListener(this);
        findViewById(R.id.edit_order_coupon_layout).setOnClickListener(this);
        findViewById(R.id.edit_order_roomnum_layout).setOnClickListener(this);
    }

    @Override
    public void showUpgradeMessage(int level, ReturnOrderPreview data) {
        if (level == 1) {
            upgradeInfoLayout.setVisibility(View.VISIBLE);
            int sliver_total_price = data.getData().getSliver_total_price();
            int upgrade_preferential_price = data.getData().getUpgrade_preferential_price();

            StringBuilder builder = new StringBuilder();
            builder.append("白银会员只需支付￥")
                    .append(sliver_total_price)
                    .append(",您还可以省￥")
                    .append(upgrade_preferential_price)
                    .append(",去升级白银会员后继续预定？");

            sliverInfo.setText(builder.toString());
            LogUtils.logError("----length", sliverInfo.getText().length() + "");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sliverInfo.getText().toString());

            ForegroundColorSpan fontOrange = new ForegroundColorSpan(getResources().getColor(R.color.font_orange));
            ForegroundColorSpan fontOrange1 = new ForegroundColorSpan(getResources().getColor(R.color.font_orange));
            ForegroundColorSpan rs = new ForegroundColorSpan(getResources().getColor(R.color.font_3));

            ForegroundColorSpan rsBlue = new ForegroundColorSpan(getResources().getColor(R.color.font_blue_normal));

            // Offsets for L1 = digits of the silver price and L2 = digits of the saving. For
            // example, 299 and 50 give L1=3 and L2=2. Then [0,8) is the eight-character lead-in,
            // [8,12) is "￥299" in orange, [12,18) is ",您还可以省" plain, [18,21) is "￥50" in orange,
            // [21,22) is the comma, and [22,end) is the closing question in blue.
            spannableStringBuilder.setSpan(rs, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(fontOrange1, 8, 9 + (sliver_total_price + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_3)), 9 + (sliver_total_price + "").length(), 15 + (sliver_total_price + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(fontOrange, 15 + (sliver_total_price + "").length(), 16 + (sliver_total_price + "").length() + (upgrade_preferential_price + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_3)), 16 + (sliver_total_price + "").length() + (upgrade_preferential_price + "").length(), 17 + (sliver_total_price + "").length() + (upgrade_preferential_price + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(rsBlue, 17 + (sliver_total_price + "").length() + (upgrade_preferential_price + "").length(), sliverInfo.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sliverInfo.setText(spannableStringBuilder);

        } else {
            upgradeInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        // Each time the presenter hides its progress, the form resets to the discount payment
        // option.
        selectDiscountPayment();
    }

    @Override
    public void setReceiptor(ApartmentReceiptorList.ReceiptorList user, int level) {
        nameInput.setText(user.getName());
        phoneInput.setText(user.getPhone());
        selectUserLayout.setOnClickListener(this);
        nameInput.setEnabled(false);
        nameArrow.setVisibility(View.VISIBLE);
        roomNum.setText("1套");
        ((RelativeLayout.LayoutParams) nameInput.getLayoutParams()).rightMargin = AppUtils.dpToPx(this, 18.0F);
        if (level == 1) {
            findViewById(R.id.is_black_gold).setVisibility(View.VISIBLE);
            findViewById(R.id.is_black_gold_member).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRoomInfo(ApartmentDetailDTO info, String checkInDateString, String checkOutDateString) {
        hotelName.setText(info.getRoom_type_name() + "·" + info.getApartment_name());
        String inString = AppUtils.formatDateByStyle(2, ApartmentUtils.parseDate(checkInDateString));
        String outString = AppUtils.formatDateByStyle(2, ApartmentUtils.parseDate(checkOutDateString));
        checkTime.setText("入住" + inString + "-退房" + outString);
        roomType.setText(ApartmentUtils.buildRoomSummary(info));
    }

    @Override
    public void showContact(UserInfo.UserInfoData userData, int level) {

        // Fills the phone number from the account only if the field is still empty, so a number
        // the user typed or a chosen receiver's number is kept.
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            if (userData.getMobile() != null && !TextUtils.isEmpty(("" + userData.getMobile()))) {
                phoneInput.setText("" + userData.getMobile());
            }
        }
        findViewById(R.id.edit_order_coupon_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_order_coupon_sep).setVisibility(View.VISIBLE);
        // Only level 3 users pick a guest from a list; every other level types the name freely.
        if (userData.getLevel() != 3) {
            nameInput.setHint("(必填)");
        } else {
            selectUserLayout.setOnClickListener(this);
            nameInput.setEnabled(false);
            nameArrow.setVisibility(View.VISIBLE);
            nameInput.setHint("请选择入住人");
            ((RelativeLayout.LayoutParams) nameInput.getLayoutParams()).rightMargin = AppUtils.dpToPx(this, 18.0F);
        }
    }

    @Override
    public void clearContact() {
        phoneInput.setHint("(必填)");
        nameInput.setHint("(必填)");
        findViewById(R.id.edit_order_coupon_layout).setVisibility(View.GONE);
        findViewById(R.id.edit_order_coupon_sep).setVisibility(View.GONE);
    }

    @Override
    public void updatePriceSummary(int localTotal, int localDeposit) {
        totalPrice.setText("" + localTotal);
        payPrice.setText("" + localDeposit);
    }

    @Override
    public void showCoupons(boolean userDiscountQuota, int deductibleAmount, List<CouponEntity> couponList) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) couponView.getLayoutParams();
        if (userDiscountQuota) {
            couponLabel.setTextColor(getResources().getColor(R.color.font_gold));
            findViewById(R.id.edit_order_coupon_image).setVisibility(View.VISIBLE);
            couponLabel.setText("优惠金额");
            couponView.setText("￥" + deductibleAmount);
        } else if (couponList != null && couponList.size() != 0) {//优惠券优惠金额
            couponView.setText(couponList.size() + "张可用");
            couponArrow.setVisibility(View.VISIBLE);
            params.rightMargin = AppUtils.dpToPx(this, 18.0F);
            couponLabel.setText("优惠券");
            couponLabel.setTextColor(getResources().getColor(R.color.font_gold));
            findViewById(R.id.edit_order_coupon_image).setVisibility(View.VISIBLE);
        } else {
            couponView.setText("暂无可用优惠券");
            couponArrow.setVisibility(View.GONE);
            params.rightMargin = AppUtils.dpToPx(this, 5.0F);
            couponLabel.setText("优惠券");
            couponLabel.setTextColor(getResources().getColor(R.color.font_1));
            findViewById(R.id.edit_order_coupon_image).setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            searchButton.setBackgroundResource(R.drawable.button_orange_solid_selector);
            searchButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            searchButton.setBackgroundResource(R.color.btn_bg_orange_cant_click);
            searchButton.setTextColor(Color.argb(128, 255, 255, 255));
        }
    }

    @Override
    public void setRoomCount(int count, boolean isShow) {
        roomNum.setText(count + "套");
        if (isShow) {
            phoneTip.setVisibility(View.GONE);
            searchButton.setText("提交订单");
        } else {
            phoneTip.setVisibility(View.VISIBLE);
            searchButton.setText("拨打客服电话预订");
        }

    }

    @Override
    public void showMaxRoomHint() {
        roomNum.setText("5间以上");
        phoneTip.setVisibility(View.VISIBLE);
        searchButton.setText("拨打客服电话预订");
        setSubmitEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every request code is delegated; this activity handles none of them itself.
        presenter.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void setCancelable(boolean isCancelable, String endTime) {
        TextView can_cancel=(TextView)findViewById(R.id.edit_order_cancel_order_tip);
        if(isCancelable){
            // endTime is in seconds
            Date date = new Date(Long.valueOf(endTime)*1000L);
            // Uses the device's default locale and time zone to format the deadline.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            can_cancel.setText("温馨提示：该订单允许在"+format.format(date)+"前取消，可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
            findViewById(R.id.edit_order_cant_cancel).setVisibility(View.GONE);
            can_cancel.setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.edit_order_cant_cancel).setVisibility(View.VISIBLE);
            can_cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_order_roomnum_layout:
                presenter.finishPage();
                break;
            case R.id.edit_order_coupon_layout:
                presenter.refreshView();
                break;
            case R.id.edit_order_btn_search:
                // submit at most once every 5 seconds
                if (lastSearchTime == 0) {
                    lastSearchTime = new Date().getTime();
                    presenter.showMessage(phoneInput.getText().toString(), nameInput.getText().toString());
                } else {
                    long currentTime = new Date().getTime();
                    LogUtils.logError("-----", (currentTime - lastSearchTime) + "");
                    if (currentTime - lastSearchTime >= 5000) {
                        presenter.showMessage(phoneInput.getText().toString(), nameInput.getText().toString());
                        lastSearchTime = currentTime;
                    }
                }
                break;

            case R.id.discount_pay:
                selectDiscountPayment();
                break;
            case R.id.free_pay:
                selectFreePayment();
                break;
            case R.id.select_user:
                presenter.hideLoading();
                break;
            case R.id.upgrade_info:
                presenter.showLoading();
                break;
        }
    }


    private void selectDiscountPayment() {
        // Makes the discount button filled and white-text and the free-pay layout hollow with blue
        // text, then reports payType 0.
        Resources rs = getResources();
        ColorStateList csl = rs.getColorStateList(R.color.white);
        payType = 0;
        discountButton.setBackgroundResource(R.drawable.round_corner_btn_blue_solide_selector);
        discountButton.setTextColor(csl);

        ColorStateList cs2 = rs.getColorStateList(R.color.font_blue_normal);
        freePayLayout.setBackgroundResource(R.drawable.round_corner_btn_white_normal_hollow);
        freeText1.setTextColor(cs2);
        freeText2.setTextColor(cs2);

        presenter.showState(payType);
        // Clickability is swapped so that only the unselected option can be tapped, which prevents
        // repeat reports for the current choice.
        discountButton.setClickable(false);
        freePayLayout.setClickable(true);
    }

    private void selectFreePayment() {
        // Mirror image of selectDiscountPayment, marking free pay as selected and reporting
        // payType 1.
        Resources rs = getResources();
        ColorStateList csl = rs.getColorStateList(R.color.font_blue_normal);
        discountButton.setBackgroundResource(R.drawable.round_corner_btn_white_normal_hollow);
        discountButton.setTextColor(csl);

        ColorStateList cs2 = rs.getColorStateList(R.color.white);
        freePayLayout.setBackgroundResource(R.drawable.round_corner_btn_blue_solide_selector);
        freeText1.setTextColor(cs2);
        freeText2.setTextColor(cs2);

        payType = 1;
        presenter.showState(payType);
        discountButton.setClickable(true);
        freePayLayout.setClickable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // timed once.
        MTACfg.onPageStart(this, "订单填写页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MTACfg.onPageEnd("订单填写页面");
    }
}
