/*
 * Drives the order detail screen. initFromIntent reads the list's OrderEntity and starts the
 * detail load, then onDetailLoaded or onDetailFailed either stores the detail and pushes it to the
 * OrderDetailView, or closes the screen as cancelled. Most later actions read the loaded detail
 * and so assume the load succeeded. Page tracking and the countdown length read the list entity
 * instead. Pay and review screens are started for a result, and the detail they return re-enters
 * through onActivityResult.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.mine.order.EditCommentActivity;
import com.lansator.apps.client.mine.order.OrderPayActivity;
import com.lansator.apps.client.mine.order.orderdetail.OrderDetailActivity;
import com.lansator.apps.client.returndto.OrderDetailEntityInfo;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.lansator.apps.client.returndto.ReturnOrderInfo;

import java.util.Properties;

/**订单Presenter**/
public class OrderDetailPresenter implements OrderDetailCallback, OrderDetailLifecycle {

    OrderDetailView view;
    private OrderDetailLoader loader;
    /**
     * Order as passed in by the list. Its status picks the tracked page name, and its remaining
     * pay seconds set the countdown length.
     */
    private OrderEntityInfo orderEntity;
    /**
     * Detail from the server or from a returned screen; null until the first successful load or
     * returned result.
     */
    private OrderDetailEntityInfo detailEntity;
    /**
     * Intent type extra, -1 when absent; it chooses which tracking events are counted.
     */
    private int sourceType;
    /**
     * Current pay countdown, replaced on each startCountdown and cancelled by stopCountdown.
     */
    private CountDownTimer countdownTimer;


    Context context;
    private static final String TAG = OrderDetailPresenter.class.getSimpleName();
    public OrderDetailPresenter(Context context,OrderDetailView view) {
        this.context = context;
        this.view = view;
        loader = new NetOrderDetailLoader();
    }

    private void applyDetail() {
        // 把数据交给 View 显示
        view.showDetail(detailEntity);
        refreshView();
    }


    @Override
    public void initFromIntent(Intent sourceIntent) {
        // Throws if the intent has no OrderEntity extra, because its id is read at once to start
        // the load.
        orderEntity = (OrderEntityInfo) sourceIntent.getSerializableExtra("OrderEntity");
        loader.loadDetail(orderEntity.getOrder_id(), context, this);
        sourceType = sourceIntent.getIntExtra("type", -1);

        // Only types 0, 1, 3 and 5 count a list page view; any other value, including the -1
        // default, counts nothing.
        switch (sourceType) {
            case 0:
                MTACfg.count(context, "全部订单列表页面");
                break;
            case 1:
                MTACfg.count(context, "待支付列表页面");
                break;
            case 3:
                MTACfg.count(context, "待入住列表页面");
                break;
            case 5:
                MTACfg.count(context, "待点评列表页面");
                break;
        }
    }

    /**
     * Hands the latest detail back as OrderEntity with RESULT_OK. Before any detail exists no
     * result is set. The context must be an OrderDetailActivity.
     */
    @Override
    public void returnResult() {
        Intent intent = new Intent();
        if (detailEntity != null) {
            intent.putExtra("OrderEntity", detailEntity);
            ((OrderDetailActivity) context).setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 处理支付/点评回来的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent sourceIntent) {
        // The request code is not checked, so pay results and review results are handled alike:
        // the returned detail replaces the current one and is shown.
        if (resultCode == Activity.RESULT_OK && sourceIntent != null) {
            detailEntity = (OrderDetailEntityInfo) sourceIntent.getSerializableExtra("OrderEntity");
            applyDetail();
        }
    }
    /**
     * 处理"从外部跳回本页"的刷新
     */
    @Override
    public void onNewIntent(Intent sourceIntent) {
        // The type extra is re-read even when the intent has no entity. The detail is replaced and
        // shown only if an entity is present.
        OrderDetailEntityInfo entity = (OrderDetailEntityInfo) sourceIntent.getSerializableExtra("OrderEntity");
        sourceType = sourceIntent.getIntExtra("type", -1);
        LogUtils.logDebug(TAG, "order detail activity onnew itnent");
        if (entity != null) {
            detailEntity = entity;
            applyDetail();
        }
    }

    @Override
    public void openApartment() {
        // Needs a loaded detail. The static OrderSource is set after opening the apartment,
        // recording the detail page as the order source.
        ApartmentUtils.openApartmentDetail(context, detailEntity.getApartment_id(), detailEntity.getRoom_type_id());
        OrderDetailActivity activity = (OrderDetailActivity) context;
        BaseActivity.OrderSource = OrderDetailActivity.ORDERSOURCE_ORDERDETAIL;

    }

    /**
     * 订单状态按钮点击（支付、去点评、取消、再来一单）
     */
    @Override
    public void onActionClick(boolean isCancel) {
        performPrimaryAction(isCancel);
    }

    /**
     * 打开地图并做点击统计
     */
    @Override
    public void trackMapClick() {
        ApartmentUtils.openMap(context, 1, detailEntity.getApartment_longitude() + "", detailEntity.getApartment_latitude() + "", detailEntity.getApartment_name(), detailEntity.getRoom_type_name(), detailEntity.getApartment_address(), detailEntity.getApartment_map_type());

        Properties prop = new Properties();
        String type = "";
        // Only statuses 1, 3 and 5 get a page label. For any other status the map click is still
        // counted, with an empty label.
        switch (detailEntity.getUser_display_status()) {
            case 1:
                type = "待支付详情页面";
                break;
            case 3:
                type = "待入住详情页面";
                break;
            case 5:
                type = "待点评详情页面";
                break;
        }
        prop.put("订单详情页类型-点击地图", type);
        MTACfg.count(context, "订单详情页-点击地图", prop);
    }

    /**
     * 拨打公寓联系电话
     */
    @Override
    public void callContact() {
        AppUtils.dialPhone(context, detailEntity.getApartment_contact_telephone());
    }

    /**
     * 页面埋点开始
     */
    @Override
    public void trackPageStart() {
        // Reads the list entity's status, not the loaded detail's, so it needs initFromIntent but
        // not a finished load. Statuses other than 1, 3 and 5 start no page timer.
        switch (orderEntity.getUser_display_status()) {
            case 1:
                MTACfg.onPageStart(context, "待支付详情页面");
                break;
            case 3:
                MTACfg.onPageStart(context, "待入住详情页面");
                break;
            case 5:
                MTACfg.onPageStart(context, "待点评详情页面");
                break;
        }
    }

    /**
     * 页面埋点结束
     */
    @Override
    public void trackPageEnd() {
        // Mirrors trackPageStart with the same source status and names, so a started page is ended
        // under its own name.
        switch (orderEntity.getUser_display_status()) {
            case 1:
                MTACfg.onPageEnd("待支付详情页面");
                break;
            case 3:
                MTACfg.onPageEnd("待入住详情页面");
                break;
            case 5:
                MTACfg.onPageEnd("待点评详情页面");
                break;
        }
    }

    @Override
    public void startCountdown() {
        // Needs a loaded detail, or this throws NullPointerException. A running timer is stopped
        // first, and no new one is created when the price is zero.
        stopCountdown();
        if (detailEntity.getTotal_price() > 0.00) {
            // Length is the list entity's remaining seconds times 1000, ticking every second. For
            // example, 125 seconds gives 125000 ms.
            countdownTimer = new CountDownTimer(orderEntity.getLastPaySecond() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast happens before the division, so the remaining milliseconds become
                    // whole seconds; 124980 ms gives 124. Each positive value is shown and written
                    // back to the list entity, so a restarted countdown resumes from it. A tick
                    // with under one second left gives 0 and is skipped.
                    int ts = (int) millisUntilFinished / 1000;
                    if (ts > 0) {
                        view.updateCountdown(ts);
                        orderEntity.setLastPaySecond(ts);
                    }
                }

                @Override
                public void onFinish() {
                    view.onPayTimeout();
                }
            };
            countdownTimer.start();
        }
    }

    @Override
    public void stopCountdown() {
        // Does nothing before the first timer exists. A cancelled timer is not cleared, so a later
        // call cancels it again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * 刷新整个页面视图
     */
    public void refreshView() {
        view.refreshDetail(detailEntity);
    }

    // 处理底部两个按钮的逻辑
    private void performPrimaryAction(boolean isCancel) {
        // Status 1 pays or cancels, 3 cancels or reorders, and 5 reorders or reviews. Statuses 4
        // and 6 reorder from either button. Payment uses request code 1 and review uses 2, and
        // both come back through onActivityResult. Any other status does nothing. For statuses 1
        // and 5, only source types 1 and 2 count a tracking event.
        switch (detailEntity.getUser_display_status()) {
            case 1: {
                if (isCancel) {
                    if (sourceType == 1) {
                        MTACfg.count(context, "全部订单详情页面_取消订单");
                    } else if (sourceType == 2) {
                        MTACfg.count(context, "其他详情页面_取消订单");
                    }
                    cancelOrder();
                } else {
                    if (sourceType == 1) {
                        MTACfg.count(context, "全部订单详情页面_立即支付");
                    } else if (sourceType == 2) {
                        MTACfg.count(context, "待支付详情页面_立即支付");
                    }
                    Intent intent = new Intent(context, OrderPayActivity.class);
                    intent.putExtra("OrderEntity", detailEntity);
                    ((Activity) context).startActivityForResult(intent, 1);
                }
                break;
            }
            case 3:
                if (isCancel) {
                    cancelOrder();
                } else {
                    ApartmentUtils.openApartmentDetail(context, detailEntity.getApartment_id(), detailEntity.getRoom_type_id());
                    trackReorder();
                }
                break;
            case 4:
                ApartmentUtils.openApartmentDetail(context, detailEntity.getApartment_id(), detailEntity.getRoom_type_id());
                trackReorder();
                break;
            case 5:
                if (isCancel) {
                    ApartmentUtils.openApartmentDetail(context, detailEntity.getApartment_id(), detailEntity.getRoom_type_id());

                    trackReorder();
                } else {
                    LogUtils.logError(TAG, "点评+" + sourceType);
                    if (sourceType == 1) {
                        LogUtils.logError(TAG, "全部点评");
                        MTACfg.count(context, "全部订单详情页面_立即评价");
                    } else if (sourceType == 2) {
                        LogUtils.logError(TAG, "单个点评");
                        MTACfg.count(context, "待评价详情页面_立即评价");
                    }
                    Intent intent = new Intent(context, EditCommentActivity.class);
                    intent.putExtra("OrderEntity", detailEntity);
                    ((Activity) context).startActivityForResult(intent, 2);

                }
                break;
            case 6:
                ApartmentUtils.openApartmentDetail(context, detailEntity.getApartment_id(), detailEntity.getRoom_type_id());
                trackReorder();
                break;
        }
    }

    private void trackReorder() {
        Properties pro = new Properties();
        // Statuses 4 and 6 have no source label, so their reorders are counted with empty
        // properties.
        switch (detailEntity.getUser_display_status()) {
            case 1:
                pro.put("再来一单来源", "待支付详情页面");
                break;
            case 3:
                pro.put("再来一单来源", "待入住详情页面");
                break;
            case 5:
                pro.put("再来一单来源", "待点评详情页面");
                break;
        }
        MTACfg.count(context, "再来一单", pro);
    }

    private void cancelOrder() {
        // The context must be an OrderDetailActivity; its root view is handed to showCancelDialog.
        OrderActionUtil.showCancelDialog(context, ((OrderDetailActivity) context).getWindow().getDecorView().getRootView(), String.valueOf(detailEntity.getOrder_id()), new OrderActionUtil.CancelCallback() {
            @Override
            public void onCancelSuccess() {
                // Closes the loading dialog that OrderActionUtil.cancelOrder leaves showing on
                // success.
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, "取消订单成功");
                // The status becomes 4 only locally, before the view is told.
                detailEntity.setUser_display_status(4);
                view.onOrderCancelled();
            }

            @Override
            public void onCancelFailure(String message) {
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, "取消订单失败");
            }
        });
    }


    @Override
    public void onDetailLoaded(ReturnOrderInfo orderInfo) {
        // The response's detail replaces the new object at once. A null detail is reported the
        // same way as a failed load.
        detailEntity = new OrderDetailEntityInfo();
        detailEntity = orderInfo.getOrderInfoDTO();
        if(detailEntity==null){
            ToastUtils.showToast(context,"获取信息出错~");
            view.onOrderCancelled();
            return;
        }
        // An unpaid order whose pay time has run out is treated as status 4 from here on. For
        // example, status 1 with 0 seconds left reaches the view and the action buttons as 4.
        if (detailEntity.getUser_display_status() == 1 && detailEntity.getLastPaySecond() <= 0) {
            detailEntity.setUser_display_status(4);
        }

        applyDetail();
    }

    @Override
    public void onDetailFailed(Exception e) {
        // Logged, then reported to the view the same way as a missing detail.
        LogUtils.logError("订单详细信息出错", e + "");
        ToastUtils.showToast(context,"获取信息出错~");
        view.onOrderCancelled();
    }
}
