/*
 * Drives the room reservation form. It reads the room and dates from the launching intent, asks
 * the server for an order preview and then for usable coupons, and pushes prices, coupons, room
 * count and contact state to a ReserveView2. Its ReserveView methods serve as UI triggers
 * (showLoading opens the member center, finishPage the room-count picker, showMessage submits).
 * Results come back through the three callback interfaces it implements. totalPrice from the
 * latest preview, roomCount, selectedCoupons and the blackgold flags are shared state that every
 * price refresh and the order JSON read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ui.ChoosePopupWindow;
import com.lansator.apps.client.common.ui.CustomAlertDialog;
import com.lansator.apps.client.login.mvp.LoginActivity;
import com.lansator.apps.client.mine.coupons.CouponsActivity;
import com.lansator.apps.client.mine.order.OrderPayActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.reserve.add.ReserveSuccessActivity;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.ApartmentReceiptorList;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.ReturnOrderInfo;
import com.lansator.apps.client.returndto.ReturnOrderPreview;
import com.lansator.apps.client.returndto.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservePresenter implements ReserveView, PreviewCallback, CouponCallback, OrderCallback {
    private static final String TAG = ReservePresenter.class.getSimpleName();
    ReserveView2 view;
    Context context;
    private ReturnOrderPreview preview;
    /**
     * Created in the constructor; every request passes this presenter as its callback.
     */
    ReserveRequestApi orderApi;
    ApartmentDetailDTO roomDetail;
    CustomAlertDialog alertDialog;
    String checkInDate;
    String checkOutDate;
    String title;
    /**
     * Capped at 5 in showPreview; it sizes the room-count picker and decides whether submitting
     * dials out instead.
     */
    int maxRoomCount;
    /**
     * Set from each preview, or to the silver total after a member upgrade; all coupon math,
     * coupon requests and the order JSON read it through getTotalPrice.
     */
    int totalPrice;
    private int payPrice;
    private ChoosePopupWindow popupWindow;
    private List<String> receiptorNames;
    private List<ApartmentReceiptorList.ReceiptorList> receiptors;
    /**
     * Incremented on every room-count pick, rejected ones included, and sent only with the submit
     * analytics.
     */
    private int roomChangeCount = 0;
    private int blackgoldRoomFlag = 0; // 预览返回的 is_blackgold_room，0：否，1：是
    private boolean blackgoldMode = false; // 是否按黑金房预订
    /**
     * Rebuilt from isCheck flags when coupons load, or replaced by the coupon page result; its
     * item ids go into the order.
     */
    List<CouponEntity> selectedCoupons = new ArrayList<CouponEntity>();
    int roomCount = 1;
    List<CouponEntity> coupons = new ArrayList<CouponEntity>();
    List<ApartmentReceiptorList.ReceiptorList> receiptorList = new ArrayList<ApartmentReceiptorList.ReceiptorList>();
    /**
     * couponsLoading is true while a coupon request is out; pendingCouponSelect makes the next
     * coupon result open the coupon page, or toast that none exist, instead of only updating the
     * summary.
     */
    boolean couponsLoading = false;
    boolean pendingCouponSelect = false;
    /**
     * receiptorPicked flips the receiptor picker from creating a new popup to refreshing the
     * existing one; firstLoad lets the blackgold master-receiptor preselect in refreshPrice run
     * once.
     */
    private int selectedReceiptorIndex = 0;
    private int receiptorPicked = 0;
    private boolean firstLoad = true;
    /**
     * 0 or 1 as set by showState, sent as is_book_blackgold.
     */
    private int bookingMode = 0;

    public ReservePresenter(Context context, ReserveView2 view) {
        this.view = view;
        this.context = context;
        this.orderApi = new ReserveRequestImpl();
    }


    /**
     * 打开会员中心
     */
    @Override
    public void showLoading() {
        // Opened for result with request code 7; onActivityResult reacts to an upgrade through a
        // result code of 7.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("status", 1);
        intent.putExtra("type", WebViewActivity.TYPE_MEMBER);
        intent.putExtra("url", "http://m.booking.example/user/mycards?seller_channel_id=229");
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 7);
        MTACfg.count(context, "点击会员中心");
    }

    @Override
    public void hideLoading() {
        // Builds parallel name and item lists so a picked position maps back to its receiptor; the
        // lists stay empty until onReceiptorsLoaded delivers.
        receiptorNames = new ArrayList<>();
        receiptors = new ArrayList<>();
        for (ApartmentReceiptorList.ReceiptorList item : receiptorList) {
            receiptorNames.add(item.getName());
            receiptors.add(item);
        }
        // Until the user has picked once, a new popup is created on every call; after a pick the
        // same popup is refreshed with the previous choice highlighted.
        if (receiptorPicked == 0) {
            popupWindow = new ChoosePopupWindow(context, "选择受益人", receiptorNames, new ChoosePopupWindow.CallBack() {
                @Override
                public void setPosition(int position) {
                    selectedReceiptorIndex = position;
                    receiptorPicked = 1;
                    view.setReceiptor(receiptors.get(selectedReceiptorIndex), blackgoldRoomFlag);
                }
            });
            popupWindow.show();
        } else {
            popupWindow.refreshData("选择受益人", receiptorNames, selectedReceiptorIndex, new ChoosePopupWindow.CallBack() {
                @Override
                public void setPosition(int position) {
                    selectedReceiptorIndex = position;
                    view.setReceiptor(receiptors.get(selectedReceiptorIndex), blackgoldRoomFlag);
                }
            });
            popupWindow.show();
        }
    }

    @Override
    public void showState(final int state) {
        // State 1 books as blackgold and sends the preview's flag, and any other state books
        // normally with flag 0. Both clear a pending coupon-page request and re-preview 1 room,
        // with -1 as the previous count and price.
        if (state == 1) {
            bookingMode = 1;
            blackgoldMode = true;
            pendingCouponSelect = false;
            orderApi.previewOrder(context, 1, -1, -1, String.valueOf(roomDetail.getRoom_type_id()), checkInDate,
                    checkOutDate, blackgoldRoomFlag, state, this);
        } else {
            bookingMode = 0;
            blackgoldMode = false;
            pendingCouponSelect = false;
            orderApi.previewOrder(context, 1, -1, -1, String.valueOf(roomDetail.getRoom_type_id()), checkInDate,
                    checkOutDate, 0, state, this);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // The intent is read first because refreshOrder and both requests use roomDetail and the
        // dates. The receiptor list and the preview are requested in parallel; blackgoldRoomFlag
        // is still 0 unless a preview has already arrived.
        readIntent(intent);
        refreshOrder();
        orderApi.requestReceiptorList(context, this);
        orderApi.previewOrder(context, 1, -1, -1, String.valueOf(roomDetail.getRoom_type_id()), checkInDate,
                checkOutDate, blackgoldRoomFlag, 0, this);
    }

    public void readIntent(Intent intent) {
        // payPrice defaults to 0 and is only stored; roomDetail must be present because every
        // preview and coupon request dereferences it.
        payPrice = intent.getIntExtra("payPrice", 0);
        roomDetail = (ApartmentDetailDTO) intent.getSerializableExtra("ApartmentDetailDTO");
        checkInDate = intent.getStringExtra("checkInDate");
        checkOutDate = intent.getStringExtra("checkOutDate");
        title = intent.getStringExtra("title");
    }

    @Override
    public void onPreviewLoaded(ReturnOrderPreview preview) {
        LoadingDialog.dismiss();
        this.preview = preview;
        // Mode 1 shows the upgrade offer when the server asks; mode 0 is sent after a successful
        // upgrade.
        if (preview.getData().is_show_upgrade_msg() == 1) {
            view.showUpgradeMessage(1, preview);
        }
        // The flag is refreshed from every preview and is later sent with blackgold-mode previews
        // and coupon requests.
        blackgoldRoomFlag = preview.getData().getIs_blackgold_room();
        final ReturnOrderPreview.DataEntity dataEntity = preview.getData();
        totalPrice = dataEntity.getTotal_price();
        // A remind message delays showPreview until the user confirms; the dialog is kept in
        // alertDialog so its callback can cancel it.
        if (!TextUtils.isEmpty(preview.getData().getRemind_msg())) {
            alertDialog = new CustomAlertDialog((Activity) context)
                    .setTitle("提示")
                    .setLeft("确定", new CustomAlertDialog.AlertCallBack() {
                        @Override
                        public void click() {
                            alertDialog.cancel();
                            showPreview(dataEntity);
                        }
                    })
                    .setContent(preview.getData().getRemind_msg());
            alertDialog.show();
        } else {
            showPreview(dataEntity);
        }
    }

    private void showPreview(ReturnOrderPreview.DataEntity dataEntity) {
        boolean isCancelable = dataEntity.isIs_cancelable();
        String lastCancelTime = String.valueOf(dataEntity.getLast_cancel_time());
        view.setCancelable(isCancelable, lastCancelTime);
        // Example: a server maximum of 3 gives 3, and 8 gives 5.
        maxRoomCount = dataEntity.getMax_room_count() < 5 ? dataEntity.getMax_room_count() : 5;
        view.setRoomCount(roomCount, true);
        refreshPrice();
        // Coupons are requested only for a logged-in user, and only after totalPrice is set from
        // this preview, because the request sends it.
        if (LoginManager.isLoggedIn(context)) {
            requestPriceQuote();
        }
    }

    @Override
    public void onFatalError(String error) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(context, error);
        Activity activity = (Activity) context;
        activity.finish();
    }

    @Override
    public void onPreviewError(String error) {
        LoadingDialog.dismiss();
        ToastUtils.showToast(context, error);
        view.hideProgress();
    }

    @Override
    public void onCouponsLoaded(List<CouponEntity> list) {
        coupons = list;
        couponsLoading = false;
        // If the user asked for the coupon page while coupons were loading, this result opens it
        // with request code 2, or toasts that none are usable; the summary is left as it was in
        // this path.
        if (pendingCouponSelect) {
            pendingCouponSelect = false;
            LoadingDialog.dismiss();
            if (coupons != null && coupons.size() > 0) {
                openCouponsPage(2, coupons, getTotalPrice());
            } else {
                ToastUtils.showToast(context, "无可用优惠券");
            }
        } else {
            // Otherwise the selection is rebuilt from coupons the server marked checked, and the
            // summary shows their capped discount.
            selectedCoupons.clear();
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getIsCheck()) {
                    selectedCoupons.add(coupons.get(i));
                }
            }
            if (selectedCoupons.size() > 0) {
                view.showCoupons(true, calcCouponDiscount(selectedCoupons, false), coupons);
            } else {
                view.showCoupons(false, 0, coupons);
            }
            refreshPrice();
        }
    }

    @Override
    public void onCouponsEmpty() {
        // Both lists are cleared in place so later price refreshes apply no discount; a pending
        // coupon-page request is answered with a toast.
        couponsLoading = false;
        if (pendingCouponSelect) {
            pendingCouponSelect = false;
            LoadingDialog.dismiss();
            ToastUtils.showToast(context, "无可用优惠券");
        }
        selectedCoupons.clear();
        coupons.clear();
        refreshPrice();
        view.showCoupons(false, 0, coupons);
    }

    @Override
    public void onReceiptorsLoaded(List<ApartmentReceiptorList.ReceiptorList> list) {
        // Stored for the receiptor picker and the blackgold preselect in refreshPrice; the view is
        // not updated here.
        receiptorList = list;
    }

    @Override
    public void onCouponsDismissed() {
    }

    public void refreshOrder() {
        // Contact data shows only for a logged-in user with stored info; otherwise the contact is
        // cleared and submit disabled.
        view.showRoomInfo(roomDetail, checkInDate, checkOutDate);
        refreshPrice();
        view.setRoomCount(roomCount, true);
        UserInfo.UserInfoData user = UserInfoStore.getUserInfo(context);
        if (LoginManager.isLoggedIn(context) && user != null) {
            view.showContact(user, blackgoldRoomFlag);
        } else {
            view.clearContact();
            view.setSubmitEnabled(false);
        }
    }

    public void updateContactState() {
        UserInfo.UserInfoData user = UserInfoStore.getUserInfo(context);
        if (LoginManager.isLoggedIn(context) && user != null) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }


    @Override
    public void showDialog(String phone, String name) {
        // Only gates the button: a name of spaces passes here but is rejected by
        // checkContactFields when submitting.
        if (!TextUtils.isEmpty(phone) && PhoneUtils.isValidPhone(phone.trim())
                && !TextUtils.isEmpty(name)) {
            view.setSubmitEnabled(true);
        } else {
            view.setSubmitEnabled(false);
        }
    }

    @Override
    public void showMessage(String phone, String name) {
        // A count above the current maximum goes to the dialer instead of submitting. validateForm
        // may open login and return false, and the OK result of request 99 then reloads the form.
        if (roomCount >= maxRoomCount + 1) {
            AppUtils.dialPhone(context, "4000000000");
        } else if (validateForm(phone, name)) {
            LoadingDialog.show((Activity) context);
            orderApi.submitOrder(context, buildOrderJson(phone, name, bookingMode), this);
        }
    }

    @Override
    public void refreshView() {
        // Set first so that a coupon request in flight, or one started here, opens the page when
        // it answers.
        pendingCouponSelect = true;
        // coupons starts as an empty list, so it is null only after onCouponsLoaded stored null; a
        // new quote is fetched then.
        if (coupons == null && !couponsLoading) { // no data
            LoadingDialog.show((Activity) context);
            requestPriceQuote();
        } else if (couponsLoading) {
            LoadingDialog.show((Activity) context);
        } else if (coupons != null && coupons.size() > 0) {
            pendingCouponSelect = false;
            openCouponsPage(2, coupons, getTotalPrice());
        } else { // coupons is empty
            pendingCouponSelect = false;
            ToastUtils.showToast(context, "无可用优惠券");
            view.showCoupons(false, 0, null);
        }
    }

    @Override
    public void finishPage() {
        // Starts from 1 to 5 sets and removes from the end down to maxRoomCount: with a maximum of
        // 3 the loop removes indexes 4 and 3, leaving 1 to 3 sets.
        List<String> roomCounts = new ArrayList<>();
        roomCounts.add("1套");
        roomCounts.add("2套");
        roomCounts.add("3套");
        roomCounts.add("4套");
        roomCounts.add("5套");
        for (int i = 5; i > maxRoomCount; i--) {
            roomCounts.remove(i - 1);
        }
        new ChoosePopupWindow(context, "房间数量", roomCounts, new ChoosePopupWindow.CallBack() {
            @Override
            public void setPosition(int position) {
                roomChangeCount++;
                int newRoomCount = position + 1;
                if (newRoomCount > maxRoomCount) {
                    if (maxRoomCount == 5) {
                        roomCount = position + 1;
                        view.setRoomCount(position + 1, false);
                        view.showMaxRoomHint();
                    } else {
                        ToastUtils.showToast(context, "最多可预订" + maxRoomCount + "套");
                    }
                } else {
                    // A valid pick re-previews with the new count, the old count and the current
                    // total; blackgold mode sends the preview flag and normal mode sends 0.
                    int oldRoomCount = roomCount;
                    roomCount = newRoomCount;
                    view.setRoomCount(roomCount, true);
                    pendingCouponSelect = false;
                    LoadingDialog.show((Activity) context);
                    if (!blackgoldMode) {
                        orderApi.previewOrder(context, roomCount, oldRoomCount, totalPrice,
                                String.valueOf(roomDetail.getRoom_type_id()),
                                checkInDate, checkOutDate, 0, 0, ReservePresenter.this);
                    } else {
                        orderApi.previewOrder(context, roomCount, oldRoomCount, totalPrice,
                                String.valueOf(roomDetail.getRoom_type_id()),
                                checkInDate, checkOutDate, blackgoldRoomFlag, 0, ReservePresenter.this);
                    }
                    updateContactState();
                }
                // Runs at once with the old totalPrice; the repriced total arrives later through
                // onPreviewLoaded.
                refreshPrice();
            }
        }).show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned selection replaces selectedCoupons. Each loaded coupon's isCheck is reset,
        // then set again when its item id matches a returned one, so reopening the page shows the
        // same picks. A cancelled page keeps the old selection and only redraws.
        if (requestCode == 2) { // 从优惠券选择界面传回的结果
            if (resultCode == Activity.RESULT_OK) { // 获取选中的优惠券
                selectedCoupons = data.getParcelableArrayListExtra("Coupon");
                for (CouponEntity coupon : coupons) {
                    coupon.setIsCheck(false);
                    for (CouponEntity c : selectedCoupons) {
                        if (c.getCoupon_item_id() == coupon.getCoupon_item_id()) {
                            coupon.setIsCheck(true);
                            LogUtils.logError(TAG, "setchecked");
                            break;
                        }
                    }
                }
                if (selectedCoupons.size() == 0) {
                    view.showCoupons(false, calcCouponDiscount(selectedCoupons, false), coupons);
                } else {
                    view.showCoupons(true, calcCouponDiscount(selectedCoupons, false), coupons);
                }
            } else {
                if (selectedCoupons.size() == 0) {
                    view.showCoupons(false, calcCouponDiscount(selectedCoupons, false), coupons);
                } else {
                    view.showCoupons(true, calcCouponDiscount(selectedCoupons, false), coupons);
                }
            }
            refreshPrice();
        } else if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) { // 登录成功后，加载表单
                // Contact data is reloaded, and both the receiptor and preview requests restart.
                LogUtils.logError(TAG, "LOGIN SUCCESS");
                refreshOrder();
                pendingCouponSelect = false;
                orderApi.requestReceiptorList(context, this);
                // After login or phone binding, the form restarts with 1 room and blackgold flag
                // 0.
                orderApi.previewOrder(context, 1, -1, -1, String.valueOf(roomDetail.getRoom_type_id()),
                        checkInDate, checkOutDate, 0, 0, this);
            }
        } else if (resultCode == 7) { // 会员升级成功
            // Reached only when the request code is neither 2 nor 99. On confirm it switches
            // totalPrice to the silver total of the stored preview and shows that preview again.
            alertDialog = new CustomAlertDialog((Activity) context)
                    .setTitle("恭喜您成功升级白银会员")
                    .setLeft("继续预订", new CustomAlertDialog.AlertCallBack() {
                        @Override
                        public void click() {
                            alertDialog.cancel();
                            view.showUpgradeMessage(0, preview);
                            totalPrice = preview.getData().getSliver_total_price();
                            showPreview(preview.getData());
                        }
                    }).setContent("您将在预订中享受白银会员的权益");
            alertDialog.show();
        }
    }

    /**
     * type doubles as the request code, and callers pass 2, which onActivityResult handles as the
     * coupon page; the cast requires an ArrayList.
     */
    public void openCouponsPage(int type, List<CouponEntity> couponList, int totalPayment) {
        Intent intent = new Intent(context, CouponsActivity.class);
        intent.putParcelableArrayListExtra("CouponList", (ArrayList) couponList);
        intent.putExtra("price", totalPayment);
        ((Activity) context).startActivityForResult(intent, type);
    }

    public void refreshPrice() {
        int totalPayment = getTotalPrice();
        int couponAmount = calcCouponDiscount(selectedCoupons, false);
        // When an experience coupon comes first and the discount came out 0, the discount becomes
        // total minus that coupon's money.
        if (couponAmount == 0 && selectedCoupons != null && selectedCoupons.size() > 0
                && selectedCoupons.get(0).getType() == CouponEntity.TYPE_EXPERIENCE) {
            couponAmount = (int) (getTotalPrice() - selectedCoupons.get(0).getMoney());
        }
        // Example: a total of 500 with coupons of 80 and 50 gives a discount of 130 and a payment
        // of 370; the payment never goes below 0.
        int paymentLast = totalPayment - couponAmount;
        if (paymentLast <= 0) paymentLast = 0;
        view.updatePriceSummary(totalPayment, paymentLast);
        // On the first refresh with the blackgold flag set, the master receiptor is preselected
        // and roomCount is set to 1; firstLoad is cleared even if receiptorList is still empty.
        if (blackgoldRoomFlag == 1 && firstLoad) {
            for (ApartmentReceiptorList.ReceiptorList item : receiptorList) {
                if (item.getIs_master() == 1) {
                    view.setReceiptor(item, blackgoldRoomFlag);
                    roomCount = 1;
                }
            }
            firstLoad = false;
        }
    }

    private boolean checkContactFields(String phone, String name) {
        // Only one toast shows, for the first failing field, checking the phone before the name;
        // name must be non-null because it is trimmed before the empty check.
        boolean validForm = false;
        if (TextUtils.isEmpty(phone) || phone.trim().equals("")
                || !PhoneUtils.isValidPhone(phone.trim())) {
            ToastUtils.showToast(context, "请正确填写联系人手机号码");
        } else if (TextUtils.isEmpty(name.trim())) {
            ToastUtils.showToast(context, "请正确填写联系人姓名");
        } else {
            validForm = true;
        }
        return validForm;
    }

    public boolean validateForm(String phone, String name) {
        // Short-circuits, so contact fields are checked only after checkLogin passes and a
        // logged-out user sees the login page rather than a field toast.
        return checkLogin() && checkContactFields(phone, name);
    }

    private boolean checkLogin() {
        boolean logined = true;
        // A logged-in user without a mobile goes to phone binding, and a logged-out user goes to
        // login. Both use request code 99, whose OK result reloads the form.
        if (LoginManager.isLoggedIn(context)) {
            UserInfo.UserInfoData user = UserInfoStore.getUserInfo(context);
            // user must be non-null here; a null mobile becomes empty, and any other value becomes
            // its string form.
            String mobile = user.getMobile() == null ? "" : "" + user.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 3);
                ((Activity) context).startActivityForResult(intent, 99);
                logined = false;
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", 2);
            ((Activity) context).startActivityForResult(intent, 99);
            logined = false;
        }
        return logined;
    }

    private void requestPriceQuote() {
        // Set before the call so that refreshView waits for this request instead of starting
        // another; the flag is sent only in blackgold mode.
        couponsLoading = true;
        if (blackgoldMode) {
            orderApi.requestUsableCoupons(context, roomDetail.getRoom_type_id(), checkInDate, checkOutDate,
                    roomCount, getTotalPrice(), false, blackgoldRoomFlag, this);
        } else {
            orderApi.requestUsableCoupons(context, roomDetail.getRoom_type_id(), checkInDate, checkOutDate,
                    roomCount, getTotalPrice(), false, 0, this);
        }
    }

    private JSONObject buildOrderJson(String phone, String name, int bookingMode) {
        // Selected coupon ids go into a JSON array, and total_price is the total before coupons. A
        // failed put is only printed, so the object may be partly filled. The submit analytics
        // record the room count, order source and number of count changes.
        JSONArray coupon = new JSONArray();
        for (CouponEntity c : selectedCoupons) {
            coupon.put(c.getCoupon_item_id());
        }
        JSONObject rs = new JSONObject();
        try {
            rs.put("room_type_id", roomDetail.getRoom_type_id());
            rs.put("begin_date", checkInDate);
            rs.put("end_date", checkOutDate);
            rs.put("total_price", getTotalPrice());
            rs.put("room_count", roomCount);
            rs.put("contact_name", name);
            rs.put("contact_phone", phone);
            rs.put("coupon_item_id_list", coupon);
            rs.put("is_book_blackgold", bookingMode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Properties prop = new Properties();
        prop.put("房量修改值",roomCount);
        prop.put("订单来源路径", BaseActivity.OrderSource);
        prop.put("房量修改次数", roomChangeCount);
        MTACfg.count(context, "提交订单", prop);
        return rs;
    }

    /**
     * 计算所有优惠券价值总额
     *
     * @param needRestore 为 false 时总额不超过订单总价
     * @return 优惠券总额
     */
    private int calcCouponDiscount(List<CouponEntity> coupons, boolean needRestore) {
        // Sums each coupon's money, truncating to int after every add. If the first coupon is an
        // experience coupon, the sum becomes the total minus its money, or the whole total when
        // that is negative: with a total of 300, a coupon of 100 gives 200 and one of 400 gives
        // 300. Every caller passes needRestore false, so the result is capped at the total.
        int sum = 0;
        if (coupons != null) {
            int i = 0;
            for (CouponEntity coupon : coupons) {
                i = (int) (coupon.getMoney() + sum);
                sum = i;
            }
            if (coupons.size() > 0 && coupons.get(0).getType() == CouponEntity.TYPE_EXPERIENCE) {
                i = (int) (getTotalPrice() - coupons.get(0).getMoney());
                if (i < 0) {
                    i = getTotalPrice();
                }
                sum = i;
                LogUtils.logError(TAG, sum + "price --");
            }
            if (!needRestore && sum > getTotalPrice()) {
                sum = getTotalPrice();
            }
        }
        return sum;
    }

    private int getTotalPrice() {
        return totalPrice;
    }

    @Override
    public void onOrderCreated(ReturnOrderInfo data) {
        Intent intent;
        if (data.getOrderInfoDTO().getPay_price() <= 0.0) {
            intent = new Intent(context, ReserveSuccessActivity.class);
        } else {
            intent = new Intent(context, OrderPayActivity.class);
        }
        intent.putExtra("OrderEntity", data.getOrderInfoDTO());
        LogUtils.logError(TAG, "submit order success ; " + data.getOrderInfoDTO());
        context.startActivity(intent);
        ((Activity) context).finish();
        Properties prop = new Properties();
        prop.put("title", "" + title);
        prop.put("id", data.getOrderInfoDTO().getOrder_id());
        MTACfg.count(context, "提交订单成功来源", prop);
    }

    @Override
    public void onSubmitFinished() {
    }

}
