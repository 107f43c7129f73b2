/*
 * Drives the order form for booking rooms under one apartment rate plan. It reads the apartment,
 * rate plan, dates and title from the intent and builds an OrderFormView. It then requests a price
 * quote and preloads coupons in the background. The quote stores the per-room total on the rate
 * plan and sets the cancellation hint; a quote error closes the screen. Two flags coordinate a
 * coupon-row tap with the background coupon load. A room-count stepper stays between the plan's
 * minimum and a cap of at most 5, and going one past a cap of 5 switches submit to a phone call.
 * Otherwise submit sends RequestParams built from these fields.
 */
package com.lansator.apps.client.reserve.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ui.ChoosePopupWindow;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.ApartmentDetailRatePlanDTO;
import com.lansator.apps.client.returndto.ApartmentDetailRoomDTO;
import com.lansator.apps.client.returndto.CouponEntity;

import java.util.Date;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.OrderService;
import unnamed.OrderFormView;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.RequestParams;
import unnamed.Logger;

public class EditOrderActivity extends BaseActivity implements OnClickListener {
	
	private static final String TAG = EditOrderActivity.class.getSimpleName();
	
	private OrderService orderService;
	OrderFormView orderView;
	
	/**
	 * The smaller of the plan's maximum room count and 5. Example: a plan maximum of 8 gives 5,
	 * and a maximum of 3 gives 3.
	 */
	private int maxRoomCount;
	
	// data
	private boolean couponsLoading = false;
	/**
	 * couponsLoading is true while a coupon request is in flight. awaitingCoupons is true when the
	 * user tapped the coupon row and expects the list to open once loading ends. The two together
	 * keep a tap during a load from starting a second request.
	 */
	private boolean awaitingCoupons = false;
	public List<CouponEntity> coupons;
	/**
	 * Starts at 1. It can reach maxRoomCount + 1 (6) only when the cap is 5; that value marks a
	 * phone booking rather than a real count.
	 */
	public int roomCount = 1;
	public CouponEntity selectedCoupon;
	
	public ApartmentDetailDTO apartmentDetail;
	public ApartmentDetailRatePlanDTO ratePlan;
	public List<String> checkInTimes;
	public String checkInDate;
	public String checkOutDate;
	public String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_order);
		initOrder();
	}
	
	private void initOrder(){
		orderService = new OrderService(this);
		initToolbar();
		readIntentExtras();
		initOrderView();
		// readIntentExtras must come first, because this request needs apartmentDetail, ratePlan
		// and the dates. orderView must exist before its callbacks update it.
		fetchPriceQuote(checkInDate, checkOutDate);
		orderView.updateCoupon(false);

		// This preload does not force a refresh. awaitingCoupons is false here, so the result only
		// updates the coupon row.
		loadCoupons(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the contact fields every time the screen returns to the foreground.
		orderView.refreshContact();
	}
	
	private void initToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void initOrderView(){
		orderView = new OrderFormView(this,orderService);
	}
	
	private void readIntentExtras(){
		ApartmentDetailDTO any = (ApartmentDetailDTO) getIntent().getSerializableExtra("ApartmentDetailDTO");
		this.apartmentDetail = any;
		
		ApartmentDetailRatePlanDTO rateplanDTO = (ApartmentDetailRatePlanDTO) (ApartmentDetailRatePlanDTO) getIntent().getSerializableExtra("RatePlanDTO");
		this.ratePlan = rateplanDTO;
		
		checkInDate = getIntent().getStringExtra("checkInDate");
		checkOutDate = getIntent().getStringExtra("checkOutDate");
		title = getIntent().getStringExtra("title");
		
		checkInTimes = orderService.getCheckInTimes(checkInDate);
		maxRoomCount = ratePlan.getMaxRoomCount() >= 5 ? 5 : ratePlan.getMaxRoomCount();
	}
	
	public OrderFormView getOrderView(){
		return orderView;
	}
	
	private void refreshView(){
		orderView.updatePrice();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if(data != null){
				// Request code 2 matches showCoupons(2, ...). Exactly the entries whose item code
				// equals the returned coupon's code become checked, and the rest are unchecked.
				if (requestCode == 2) {
					selectedCoupon = (CouponEntity) data.getSerializableExtra("Coupon");
					for(CouponEntity entity: coupons){
						if (selectedCoupon.getCouponItemCode().equals(entity.getCouponItemCode())) {
							entity.setChecked(true);
							Logger.debug(TAG, "check coupone: " + selectedCoupon.getCouponItemCode());
						} else {
							entity.setChecked(false);
						}
					}
					orderView.updateCoupon(true);
				}
			} else if (requestCode == 10) {
				Logger.debug(TAG, "LOGIN SUCCESS");
				orderView.refreshContact();
				awaitingCoupons = false;
				loadCoupons(false);
			}
		}
	}
	
	/**
	 * coupons
	 * @param refresh
	 */
	private void loadCoupons(boolean refresh) {
		// Set before the request so a coupon tap during the load waits for this request instead of
		// starting another.
		couponsLoading = true;
		orderService.requestCoupons(
				ratePlan.getTagIds(),
				apartmentDetail.getApartmentRoom().getRoomId(),
				refresh,
				new OrderService.CouponCallback() {
					
					@Override
					public void onCouponsLoaded(List<CouponEntity> coupons) {
						EditOrderActivity.this.coupons = coupons;
						couponsLoading = false;
						// If the user is waiting, the dialog closes and either the list or a "no
						// coupons" toast appears. Otherwise only the coupon row is refreshed.
						if(awaitingCoupons){
							awaitingCoupons = false;
							LoadingDialog.dismiss();
							if (EditOrderActivity.this.coupons != null && EditOrderActivity.this.coupons.size() > 0) {
								orderService.showCoupons(2, EditOrderActivity.this.coupons);
							} else {
								ToastUtils.show(EditOrderActivity.this, "无可用现金券");
							}
						} else {
							orderView.updateCoupon(false);						
						}
					}
					
					@Override
					public void onCouponsError() {
						// With no waiting user the error is silent. coupons stays null if it was
						// never loaded, so the next tap starts a fresh load.
						couponsLoading = false;
						if(awaitingCoupons){
							awaitingCoupons = false;
							LoadingDialog.dismiss();
							ToastUtils.show(EditOrderActivity.this, "无可用现金券");
						}
					}
		});
	}
	
	/**
	 * Runs when the coupon row is tapped while a coupon is selected. updatePrice then recomputes
	 * without the coupon.
	 */
	private void clearCoupon(){
		orderView.updateCoupon(false);	
		
		selectedCoupon = null;
		orderView.updatePrice();
	}

	/**
	 * price
	 * @param checkIn
	 * @param checkOut
	 */
	private void fetchPriceQuote(String checkIn, String checkOut) {
		// Dismissed in either callback. On error the activity finishes, since an order cannot
		// proceed without a price.
		LoadingDialog.show(this);
		ApartmentDetailRoomDTO roomDTO = apartmentDetail.getApartmentRoom();
		orderService.requestPrice(
				String.valueOf(roomDTO.getApartmentId()),
				String.valueOf(roomDTO.getRoomId()),
				String.valueOf(ratePlan.getId()),
				checkIn, 
				checkOut, 
				new OrderService.PriceCallback() {
					@Override
					public void onPriceQuoted(int price, boolean cancellable, String endTime) {
						LoadingDialog.dismiss();
						// Stored on ratePlan so buildOrderParams can multiply it by roomCount.
						// Example: 300 for 2 rooms is sent as 600.
						ratePlan.setTotalPrice(price);
						orderView.updatePrice();
						
						TextView hintText = (TextView) findViewById(R.id.edit_order_cancel_order_tip);
						if(cancellable){
							// Fills the hint with the formatted date and the hour of the
							// cancellation deadline taken from endTime.
							Date date = CommonUtils.parseDate(endTime);
							hintText.setText("允许变更取消，该订单允许在" +
									CommonUtils.formatDate(2, date) + date.getHours() +
									"点前取消，可全额退款，已支付的房费将在5-7工作日退回到您的支付账户");
						} else {
							hintText.setText("订单一经确认不可取消，若未入住预付房费不予退还");
						}
					}
					@Override
					public void onPriceError() {
						LoadingDialog.dismiss();
						ToastUtils.show(EditOrderActivity.this, "获取价格失败，请重新修改日期");
						finish();
					}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.eidt_order_living_time_layout:
			// Stays -1 when the current check-in time matches no entry; if several match, the last
			// one wins. It is passed to the popup as the preselected index.
			int position = -1;
			for (String str : checkInTimes) {
				if (orderView.getCheckInTimeView().getText().toString().equals(str)) {
					position = checkInTimes.indexOf(str);
				}
			}
			new ChoosePopupWindow(EditOrderActivity.this, "到店时间", checkInTimes, position, findViewById(R.id.editorder_rootlayout), new ChoosePopupWindow.CallBack() {
				
				@Override
				public void setPosition(int position) {
					orderView.getCheckInTimeView().setText(checkInTimes.get(position));
				}
			}).show();
			break;
		case R.id.eidt_order_coupon_layout:
			// coupon
			Logger.debug(TAG, "click coupons");
			// With no coupon selected, a tap either starts a forced load, waits on the running
			// load, opens the loaded list, or shows a toast when the list is empty. With a coupon
			// selected, the tap clears it.
			if(selectedCoupon == null){
				awaitingCoupons = true;
				if (coupons == null && !couponsLoading) {
					LoadingDialog.show(this);
					loadCoupons(true);
				} else if (coupons == null && couponsLoading) {
					LoadingDialog.show(this);
				} else if (coupons != null && coupons.size() > 0) {
					orderService.showCoupons(2, coupons);
				} else {
					ToastUtils.show(EditOrderActivity.this, "无可用优惠券");
					orderView.updateCoupon(false);
				}
			} else {
				clearCoupon();				
			}
			break;
		case R.id.number_picker_minus:
			orderView.getPlusButton().setImageResource(R.drawable.icon_plus);
			// The count never drops below the plan minimum, and the minus icon turns gray on
			// reaching it. Leaving 6 returns to 5, which also hides the call tip and restores the
			// submit label.
			if(roomCount <= ratePlan.getMinRoomCount()){
				ToastUtils.show(this, "最少入住" + ratePlan.getMinRoomCount() + "天");
			} else {
				roomCount -= 1;
				orderView.getCallTipView().setVisibility(View.GONE);
				
				orderView.getRoomCountView().setText(roomCount + "间");
				orderView.getSubmitButton().setText("提交订单");
				refreshView();
				if (roomCount <= ratePlan.getMinRoomCount()) {
					orderView.getMinusButton().setImageResource(R.drawable.icon_minus_gray);
				} else{
					orderView.getMinusButton().setImageResource(R.drawable.icon_minus);
				}
			}
			break;
		case R.id.number_picker_add:
			orderView.getMinusButton().setImageResource(R.drawable.icon_minus);
			// At the cap, a cap of 5 moves the count to 6 and switches to phone booking; a smaller
			// cap only shows a toast. Example: cap 5 and count 5 give 6, and later taps keep it at
			// 6.
			if(roomCount >= maxRoomCount){
				if (maxRoomCount == 5) {
					roomCount = maxRoomCount + 1;
					orderView.getRoomCountView().setText(roomCount + "间");
					orderView.getCallTipView().setVisibility(View.VISIBLE);
					orderView.getSubmitButton().setText("拨打客服电话预订");
				} else{
					ToastUtils.show(this, "最多可预订" + maxRoomCount + "间");
				}
				if (roomCount >= maxRoomCount) {
					orderView.getPlusButton().setImageResource(R.drawable.icon_plus_gray);
				} else {
					orderView.getPlusButton().setImageResource(R.drawable.icon_plus);
				}
			} else {
				roomCount += 1;
				orderView.getRoomCountView().setText(roomCount + "间");
				orderView.getCallTipView().setVisibility(View.GONE);
			}
			// Runs in both branches, so the price row follows every plus tap.
			refreshView();
			break;
		case R.id.edit_order_btn_search:
			// Only reachable with a cap of 5 and a count of 6. It dials a fixed number instead of
			// submitting.
			if(roomCount >= maxRoomCount + 1){
				// too many rooms to book online: call customer service instead
				CommonUtils.callPhone(this, "4000000000");
				break;
			}else if (orderService.checkOrderInput()) {
				LoadingDialog.show(this);
				orderService.submitOrder(buildOrderParams());
			}
			// book payment
			break;
		default:
			break;
		}
	}
	
	private RequestParams buildOrderParams(){
		RequestParams params = new RequestParams();
		params.put("aprtmentId", apartmentDetail.getApartmentRoom().getApartmentId());
		params.put("roomId", apartmentDetail.getApartmentRoom().getRoomId());
		params.put("ratePlanId", ratePlan.getId());
		params.put("beginDate", checkInDate);
		params.put("endDate", checkOutDate);
		// The per-room quoted price multiplied by the number of rooms.
		params.put("totalPrice", ratePlan.getTotalPrice() * roomCount);
		params.put("RoomNumber", roomCount);
		params.put("ContactName", orderView.getContactNameView().getText().toString());
		params.put("ContactPhone", orderView.getContactPhoneView().getText().toString());
		// Sent as null when no coupon is selected.
		params.put("CouponItemCode", selectedCoupon != null ? selectedCoupon.getCouponItemCode() : null);
		params.put("CheckInTime", orderView.getCheckInTimeView().getText().toString());
		params.put("clientTypeId", 1);
		params.put("sourceChannel", CommonUtils.getChannel(this));
		
		return params;
	}
	
}
