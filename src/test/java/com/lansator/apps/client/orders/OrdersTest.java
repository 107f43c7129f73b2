/*
 * Drives the booking, payment, order list, order detail, cancellation, coupon and review screens
 * under Robolectric against TestServer. Before every test, logIn clears LoginManager's singleton,
 * points the app at the test server, loads remote config and logs in as user 13800000001; some
 * tests then switch user with logInAs. The book and openForm helpers fill the order form for one
 * night and return the intent the form starts next, and later tests feed that intent to the pay,
 * detail or list screens. Each step that reaches the server is followed by TestServer.settle()
 * before any assertion, and serverDetail reads an order back to confirm the server's state.
 */
package com.lansator.apps.client.orders;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.TestServer;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.mine.coupons.CouponsActivity;
import com.lansator.apps.client.mine.coupons.CouponsTabActivity;
import com.lansator.apps.client.mine.order.EditCommentActivity;
import com.lansator.apps.client.mine.order.OrderPayActivity;
import com.lansator.apps.client.mine.order.orderdetail.OrderDetailActivity;
import com.lansator.apps.client.mine.order.orderlist.OrderIndexActivity;
import com.lansator.apps.client.reserve.add.ReserveSuccessActivity;
import com.lansator.apps.client.reserve.add.mvp.EditOrderActivity;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.OrderDetailEntityInfo;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.lansator.apps.client.returndto.ReturnOrderInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoginManager;
import unnamed.NetOrderDetailLoader;
import unnamed.OrderDetailCallback;
import unnamed.PayHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Days from today to the next check-in; openForm post-increments it, so the first booking is
     * today+30 to today+31, the next today+31 to today+32, and no two bookings claim the same
     * night.
     */
    private static int nights = 30;
    private Application app;
    /**
     * The order form opened last by openForm; tests read its price and coupon views after booking.
     */
    private EditOrderActivity form;

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // LoginManager keeps the first context it is given for the life of the process; each test is a new app.
        Field instance = LoginManager.class.getDeclaredField("instance");
        // getDeclaredField also finds non-public fields, and setAccessible lets set write one; a
        // static field takes null as its target object.
        instance.setAccessible(true);
        instance.set(null, null);
        TestServer.pointApp(app);
        // Remote config is fetched before login, so the login and the screens that follow run with
        // it loaded.
        SystemConfig.getRemoteConfigInfo(app, null);
        // The default user for every test; tests that need other coupons or orders call logInAs
        // again.
        logInAs("13800000001");
    }

    private void logInAs(String mobile) {
        // Every test user shares the same password; settle below lets the login finish before the
        // test goes on.
        LoginManager.getInstance(app).loginWithPassword(mobile, "123456", null);
        TestServer.settle();
    }

    private Intent book() {
        return book("{room_type_id:2001,room_type_name:'花园大床房',apartment_name:'鼓浪屿花园公寓'}");
    }

    /** Books one night of a room (room type 2001 unless given) through the order form; returns what the form hands on. */
    private Intent book(String roomJson) {
        openForm(roomJson);
        ((EditText) form.findViewById(R.id.editorder_customer_name)).setText("张三");
        form.findViewById(R.id.edit_order_btn_search).performClick();
        TestServer.settle();
        // The form finishes itself once the order is placed, so this fails early if the booking
        // did not go through.
        assertTrue(form.isFinishing());
        // Robolectric's getNextStartedActivity pops the started intent; it leads to
        // OrderPayActivity, or to ReserveSuccessActivity when nothing is left to pay, as the first
        // two tests show.
        return shadowOf(form).getNextStartedActivity();
    }

    /** Opens the order form on one night of the room. */
    private void openForm(String roomJson) {
        String in = LocalDate.now().plusDays(nights++).toString(), out = LocalDate.now().plusDays(nights).toString();
        // Gson reads these unquoted keys and single-quoted values because fromJson parses
        // leniently.
        ApartmentDetailDTO room = new Gson().fromJson(roomJson, ApartmentDetailDTO.class);
        // The extras ApartmentDetailDTO, checkInDate and checkOutDate feed the form; setup runs
        // create, start and resume before the form's server calls are settled.
        form = Robolectric.buildActivity(EditOrderActivity.class, new Intent(app, EditOrderActivity.class)
                .putExtra("ApartmentDetailDTO", room).putExtra("checkInDate", in).putExtra("checkOutDate", out)).setup().get();
        TestServer.settle();
    }

    private OrderDetailEntityInfo serverDetail(int orderId) {
        // A one-element array lets the anonymous callback hand back its result, since a captured
        // local must be effectively final.
        final OrderDetailEntityInfo[] got = new OrderDetailEntityInfo[1];
        new NetOrderDetailLoader().loadDetail(orderId, app, new OrderDetailCallback() {
            public void onDetailLoaded(ReturnOrderInfo info) { got[0] = info.getOrderInfoDTO(); }
            // A failure leaves got[0] null, so the caller gets null and the test fails at its
            // first getter call.
            public void onDetailFailed(Exception e) { }
        });
        TestServer.settle();
        return got[0];
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets the given intent in place, so an intent another screen started, such
        // as book()'s result, can open a different screen with the same extras.
        T activity = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
        TestServer.settle();
        return activity;
    }

    @Test
    public void placingAnOrderWithTheDefaultCouponOpensPayment() {
        Intent next = book();
        OrderDetailEntityInfo order = (OrderDetailEntityInfo) next.getSerializableExtra("OrderEntity");
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, order.getUser_display_status());
        // The price views show whole numbers, so the server's prices are cast to int before
        // comparing.
        assertEquals((int) order.getTotal_price() + "", ((TextView) form.findViewById(R.id.editorder_price_totle)).getText());
        assertEquals((int) order.getPay_price() + "", ((TextView) form.findViewById(R.id.editorder_price_pay)).getText());
        // What the user pays is the total minus the coupon discount, compared with no tolerance.
        assertEquals(order.getTotal_price() - order.getCoupon_price(), order.getPay_price(), 0);
    }

    @Test
    public void aTypeFiveCouponWorthMoreThanTheStayLeavesNothingToPay() {
        // User 4 holds a type-5 coupon worth more than a night of room 9001, so the pay view reads
        // "0".
        logInAs("13800000004");
        Intent next = book("{room_type_id:9001,room_type_name:'测试房',apartment_name:'测试公寓'}");
        assertEquals("0", ((TextView) form.findViewById(R.id.editorder_price_pay)).getText());
        // With nothing to pay the form skips OrderPayActivity and opens the success page, with the
        // same status 3 a successful payment gives.
        assertEquals(ReserveSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((OrderEntityInfo) next.getSerializableExtra("OrderEntity")).getUser_display_status());
    }

    @Test
    public void anUnpaidOrderStaysUnpaid() {
        Intent booked = book();
        ActivityController<OrderPayActivity> screen = Robolectric.buildActivity(OrderPayActivity.class, booked).setup();
        OrderPayActivity pay = screen.get();
        pay.findViewById(R.id.order_pay_alipay).performClick();
        pay.findViewById(R.id.order_pay_pay).performClick();
        TestServer.settle();
        // A failed Alipay attempt shows this toast and leaves the order unpaid.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.order_pay_wxpay).performClick();
        pay.findViewById(R.id.order_pay_pay).performClick();
        // Pausing and resuming after the WeChat tap stands for leaving to pay and coming back
        // without paying.
        screen.pause().resume();
        pay.finish();
        // While the order is unpaid, finish() keeps the screen open and shows a confirmation
        // dialog instead.
        assertFalse(pay.isFinishing());
        assertEquals("您还没支付，确定退出？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).getText());
        // The server still reports status 1, the same as a freshly booked order.
        assertEquals(1, serverDetail(((OrderEntityInfo) booked.getSerializableExtra("OrderEntity")).getOrder_id()).getUser_display_status());
    }

    @Test
    public void aPaymentThatSucceedsOpensTheSuccessPage() {
        ActivityController<OrderPayActivity> screen = Robolectric.buildActivity(OrderPayActivity.class, book()).setup();
        OrderPayActivity pay = screen.get();
        pay.findViewById(R.id.order_pay_pay).performClick();
        // The flag is set between the pay tap and the resume, and that resume then opens the
        // success page and closes the pay screen.
        PayHelper.paying = true;
        screen.pause().resume();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(ReserveSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((OrderEntityInfo) next.getSerializableExtra("OrderEntity")).getUser_display_status());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void successPageLeadsToDetailOrHomeAndHandsTheOrderBack() {
        OrderEntityInfo order = new OrderEntityInfo();
        order.setOrder_id(4002);
        ReserveSuccessActivity success = open(ReserveSuccessActivity.class, new Intent().putExtra("OrderEntity", order));
        success.findViewById(R.id.reserve_success_main).performClick();
        // The home button starts an intent carrying code 3.
        assertEquals(3, shadowOf(success).getNextStartedActivity().getIntExtra("code", 0));
        success.findViewById(R.id.reserve_success_order_detail).performClick();
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the detail also sets RESULT_OK with the order, so the screen that opened the
        // success page gets order 4002 back.
        assertEquals(Activity.RESULT_OK, shadowOf(success).getResultCode());
        assertEquals(4002, ((OrderEntityInfo) shadowOf(success).getResultIntent().getSerializableExtra("OrderEntity")).getOrder_id());
    }

    @Test
    public void unpaidListShowsTheNewOrderAndOpensItsDetail() {
        int id = ((OrderEntityInfo) book().getSerializableExtra("OrderEntity")).getOrder_id();
        // Type 1 opens the unpaid list, titled accordingly; the order booked just above sits at
        // position 0.
        OrderIndexActivity list = open(OrderIndexActivity.class, new Intent().putExtra("type", 1));
        RecyclerView rows = ((LoadMoreSwipeRefreshLayout) list.findViewById(R.id.item_order_list_listview)).getRecyclerView();
        assertEquals("待支付", ((TextView) list.findViewById(R.id.order_title)).getText());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(id, ((OrderEntityInfo) detail.getSerializableExtra("OrderEntity")).getOrder_id());
        // The list hands type 2 to the detail screen along with the tapped order.
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    @Test
    public void detailShowsTheServersOrder() {
        // Only the id is sent; the order number, button text and room name shown all come from the
        // server's order 4002.
        OrderEntityInfo order = new OrderEntityInfo();
        order.setOrder_id(4002);
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("OrderEntity", order));
        assertTrue(((TextView) detail.findViewById(R.id.order_detail_order_id)).getText().toString().startsWith("订单号:T"));
        assertEquals("取消订单", ((TextView) detail.findViewById(R.id.order_detail_left_btn)).getText());
        assertEquals("海景两居室", ((TextView) detail.findViewById(R.id.order_detail_room_name)).getText());
    }

    @Test
    public void anUnpaidOrderOfARoomThatCannotBeCancelledSaysSo() {
        // Room 1003 does not allow cancelling, so the detail shows the notice and hides the cancel
        // deadline.
        OrderDetailActivity detail = open(OrderDetailActivity.class, book("{room_type_id:1003,room_type_name:'园景套房',apartment_name:'亚龙湾度假公寓'}"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_cant_cancel).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancel_time).getVisibility());
    }

    @Test
    public void cancellingFromTheDetailCancelsOnTheServer() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, book());
        detail.findViewById(R.id.order_detail_left_btn).performClick();
        PopupWindow reasons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) reasons.getContentView().findViewById(R.id.choose_list);
        // Item 2 of the reason list is chosen; the choice triggers the cancel request that settle
        // completes.
        shadowOf(list).performItemClick(2);
        TestServer.settle();
        OrderEntityInfo back = (OrderEntityInfo) shadowOf(detail).getResultIntent().getSerializableExtra("OrderEntity");
        assertTrue(detail.isFinishing());
        // Status 4 is both handed back to the caller and stored on the server.
        assertEquals(4, back.getUser_display_status());
        assertEquals(4, serverDetail(back.getOrder_id()).getUser_display_status());
    }

    @Test
    public void myCouponsListsUsableOnesWithTheirRulesClearsTheExpiredMarkAndMayBeLeftBeforeTheyCome() {
        logInAs("13800000002");
        // Set beforehand so the assertion below shows that opening the coupons screen clears it.
        MainActivity.mineExpired = true;
        CouponsTabActivity coupons = open(CouponsTabActivity.class, new Intent());
        RecyclerView usable = ((LoadMoreSwipeRefreshLayout) coupons.findViewById(R.id.fragment_coupons_refresh)).getRecyclerView();
        assertEquals(3, usable.getAdapter().getItemCount()); // user 2 holds coupons 201-203
        assertFalse(MainActivity.mineExpired);

        usable.findViewHolderForAdapterPosition(0).itemView.performClick();
        View rule = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("订单满500元可用，可叠加", ((TextView) rule.findViewById(R.id.popwindow_blur_string_content)).getText().toString()); // coupon 201's

        synchronized (TestServer.server()) { // the server answers under its lock, so the answers come after the screen has closed
            // The screen is built and destroyed while the server's lock is held; no assertion
            // follows, so the test passes as long as replies reaching the destroyed screen raise
            // nothing.
            Robolectric.buildActivity(CouponsTabActivity.class, new Intent(app, CouponsTabActivity.class)).setup().pause().stop().destroy();
        }
        TestServer.settle();
    }

    private CouponEntity coupon(int id, int type, double money) {
        CouponEntity c = new CouponEntity();
        c.setCoupon_item_id(id);
        c.setType(type);
        c.setMoney(money);
        return c;
    }

    /** Opens the coupon picker over the offered coupons, taps the given rows (row 0 is the list's header), returns the picker. */
    private CouponsActivity pick(int price, List<CouponEntity> offered, int... rows) {
        CouponsActivity picker = open(CouponsActivity.class, new Intent().putExtra("price", price)
                .putParcelableArrayListExtra("CouponList", new ArrayList<>(offered)));
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_activity_coupons)).getRefreshableView();
        for (int row : rows) {
            shadowOf(list).performItemClick(row);
        }
        return picker;
    }

    private List<CouponEntity> chosen(CouponsActivity picker) {
        // The picker's result list under "Coupon"; it is read after confirm or after the picker
        // closes itself.
        return shadowOf(picker).getResultIntent().getParcelableArrayListExtra("Coupon");
    }

    @Test
    public void couponsOfTypes2And3StackBelowThePriceAnd4StartsAfresh() {
        // At price 120 the type-2 coupon of 100 is taken, adding the type-3 50 would make 150 and
        // is refused with the toast, and the type-2 10 brings the sum to 110, so two coupons come
        // back.
        CouponsActivity picker = pick(120, List.of(coupon(1, 2, 100), coupon(2, 3, 50), coupon(3, 2, 10)), 1, 2, 3);
        assertEquals("优惠券金额大于房费总额", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.couponse_confirm).performClick();
        assertEquals(2, chosen(picker).size());

        // Picking type-4 coupons after a type-2 one leaves two coupons, led by id 4, so the type-2
        // choice does not survive.
        picker = pick(120, List.of(coupon(1, 2, 100), coupon(4, 4, 30), coupon(5, 4, 20)), 1, 2, 3);
        picker.findViewById(R.id.couponse_confirm).performClick();
        assertEquals(2, chosen(picker).size());
        assertEquals(4, chosen(picker).get(0).getCoupon_item_id());
    }

    @Test
    public void twoType4CouponsPickedOnTheFormTakeTheirSumOff() {
        logInAs("13800000004");
        openForm("{room_type_id:1002,room_type_name:'海景两居室',apartment_name:'三亚湾海景公寓'}");
        form.findViewById(R.id.edit_order_coupon_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        CouponsActivity picker = open(CouponsActivity.class, request.intent);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_activity_coupons)).getRefreshableView();
        List<CouponEntity> offered = request.intent.getParcelableArrayListExtra("CouponList");
        for (int i = 0; i < offered.size(); i++) {
            // Only unchecked type-4 rows are tapped, leaving coupons the form had already checked
            // as they are.
            if (offered.get(i).getType() == 4 && !offered.get(i).getIsCheck()) {
                shadowOf(list).performItemClick(i + 1); // row 0 is the list's header
            }
        }
        picker.findViewById(R.id.couponse_confirm).performClick();
        // Delivers the picker's result to the form as if the picker had closed, so the form
        // recomputes its coupon and pay views.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("￥80", ((TextView) form.findViewById(R.id.edit_order_coupon)).getText().toString());
        int total = Integer.parseInt(((TextView) form.findViewById(R.id.editorder_price_totle)).getText().toString());
        // The pay view is the total less the 80 in coupons, e.g. a total of 500 shows 420.
        assertEquals(total - 80 + "", ((TextView) form.findViewById(R.id.editorder_price_pay)).getText().toString());
    }

    @Test
    public void anExclusiveCouponIsHandedBackAtOnce() {
        // Tapping the type-5 coupon in row 2 ends picking at once, with no confirm tap.
        CouponsActivity picker = pick(300, List.of(coupon(1, 1, 50), coupon(2, 5, 99)), 2);
        assertTrue(picker.isFinishing());
        assertEquals(2, chosen(picker).get(0).getCoupon_item_id());
    }

    @Test
    public void aReviewOfAStayWaitingForItMarksItDone() {
        OrderDetailEntityInfo stay = serverDetail(4001);
        // Order 4001 on the server is a stay in status 5 when the review starts.
        assertEquals(5, stay.getUser_display_status());
        EditCommentActivity review = open(EditCommentActivity.class, new Intent().putExtra("OrderEntity", stay));
        ((EditText) review.findViewById(R.id.edit_comment_content)).setText("安静干净");
        review.findViewById(R.id.edit_comment_submit).performClick();
        TestServer.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // Submitting the review moves the order to status 6, both in the result handed back and on
        // the server.
        assertEquals(6, ((OrderEntityInfo) shadowOf(review).getResultIntent().getSerializableExtra("OrderEntity")).getUser_display_status());
        assertEquals(6, serverDetail(4001).getUser_display_status());
    }
}
