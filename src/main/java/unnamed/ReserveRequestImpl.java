/*
 * Implements the reservation requests over HttpClient, building each request's parameters and
 * turning the server reply into calls on the caller's callback. Each method sends one request and
 * returns at once; success and failure arrive later in a ResponseCallback subclass whose onSuccess
 * forwards to a handle method. Every failure handler first runs the base onFailure before its own
 * cleanup. LoadingDialog is dismissed in both branches of the receiptor, coupon and submit calls,
 * but only submitOrder shows it here; the preview call never touches it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.ApartmentReceiptorList;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.RerurnUsableCouponList;
import com.lansator.apps.client.returndto.ReturnOrderInfo;
import com.lansator.apps.client.returndto.ReturnOrderPreview;

import java.util.List;

import org.json.JSONObject;

import com.squareup.okhttp.Request;

public class ReserveRequestImpl implements ReserveRequestApi {
    private static final String TAG = ReserveRequestImpl.class.getSimpleName();

    @Override
    public void requestReceiptorList(final Context context, final CouponCallback callback) {
        String url = ServerCfg.HOSTNEW + "/card/get_receiptor_list";
        new HttpClient(context).request(url, new ResponseCallback<ApartmentReceiptorList>() {
            @Override
            public void onSuccess(ApartmentReceiptorList object) {
                handleReceiptorList(object);
            }

            public void handleReceiptorList(ApartmentReceiptorList response) {
                // The dialog is closed before the callback runs, so the callback sees no loading
                // dialog.
                LoadingDialog.dismiss();
                callback.onReceiptorsLoaded(response.getData());
            }

            @Override
            public void onFailure(Request arg0, Exception error) {
                super.onFailure(arg0, error);
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, error.getMessage());
                // A failed receiptor request shows the error text as a toast and then reports the
                // dismissal through onCouponsDismissed; it delivers no list.
                callback.onCouponsDismissed();
            }

        }.showTip());
    }

    @Override
    public void requestUsableCoupons(final Context context, int roomTypeId,
                                     String orderBeginDate, String orderEndDate,
                                     final int orderCount, int orderTotalPrice, final boolean manual,
                                     int isBookBlackgold, final CouponCallback callback) {

        LogUtils.logError(TAG, "request coupons, isInitiative: " + manual);
        RequestParams params = new RequestParams();
        // The blackgold flag is sent only when it equals 1; any other value leaves the key out
        // entirely instead of sending it.
        if (isBookBlackgold == 1) {
            params.put("is_book_blackgold", isBookBlackgold);
        }
        params.put("room_type_id", roomTypeId);
        params.put("begin_date", orderBeginDate);
        params.put("end_date", orderEndDate);
        params.put("room_count", orderCount);
        params.put("order_price", orderTotalPrice);

        new HttpClient(context).request(ServerCfg.HOSTNEW, "coupon/get_usable_coupons", params, new ResponseCallback<RerurnUsableCouponList>() {
            @Override
            public void onSuccess(RerurnUsableCouponList object) {
                handleUsableCoupons(object);
            }

            public void handleUsableCoupons(RerurnUsableCouponList response) {
                LoadingDialog.dismiss();
                List<CouponEntity> coupons = response.getData();

                // 标记默认券
                for (int i = 0; i < coupons.size(); i++) {
                    // The reply's msg is compared with each coupon item id turned into a string,
                    // so id 42 is checked only for msg "42" exactly; several coupons are checked
                    // if their ids repeat, and none if msg matches no id.
                    if (("" + coupons.get(i).getCoupon_item_id()).equals(response.getMsg())) {
                        coupons.get(i).setIsCheck(true);
                    }
                }

                callback.onCouponsLoaded(coupons);
            }

            @Override
            public void onFailure(Request arg0, Exception error) {
                super.onFailure(arg0, error);
                LoadingDialog.dismiss();
                // A failed coupon request is reported as an empty result, with no toast, unlike
                // the receiptor and submit failures.
                callback.onCouponsEmpty();
            }

        }.needLogin());
    }

    @Override
    public void previewOrder(Context context, int orderCount, int oldRoomCount, int oldTotalPrice,
                             String roomTypeId, String orderBeginDate, String orderEndDate,
                             int isBookBlackgold, final int tip, final PreviewCallback callback) {
        RequestParams params = new RequestParams();
        // -1 marks "no previous values", and both must be real: with oldRoomCount 2 and
        // oldTotalPrice -1 neither parameter is sent.
        if (oldRoomCount != -1 && oldTotalPrice != -1) {
            params.put("old_room_count", oldRoomCount);
            params.put("old_total_price", oldTotalPrice);
        }
        if (isBookBlackgold == 1) {
            params.put("is_book_blackgold", isBookBlackgold);
        }
        params.put("room_type_id", roomTypeId);
        params.put("begin_date", orderBeginDate);
        params.put("end_date", orderEndDate);
        params.put("room_count", orderCount);
        new HttpClient(context).request(ServerCfg.HOSTNEW, "order/preview_order", params, new ResponseCallback<ReturnOrderPreview>() {
            @Override
            public void onSuccess(ReturnOrderPreview object) {
                handlePreview(object);
            }

            public void handlePreview(ReturnOrderPreview response) {
                callback.onPreviewLoaded(response);
            }

            @Override
            public void onFailure(Request arg0, Exception error) {
                super.onFailure(arg0, error);
                // When tip is 1 the exception message is passed on as a fatal error; any other
                // value yields a fixed, generic user-facing message through onPreviewError.
                if (tip == 1) {
                    callback.onFatalError(error.getMessage());
                } else {
                    callback.onPreviewError("哎呀，获取数据出错了");
                }
            }

        }.showTip());
    }

    @Override
    public void submitOrder(final Context context, JSONObject paramsObject, final OrderCallback callback) {
        // The context is cast to Activity to show the dialog, so callers must pass an Activity or
        // the cast throws before any request is sent.
        LoadingDialog.show((Activity) context);
        new HttpClient(context).request(ServerCfg.HOSTNEW, "order/do_submit", paramsObject, new ResponseCallback<ReturnOrderInfo>() {
            @Override
            public void onSuccess(ReturnOrderInfo object) {
                handleOrderInfo(object);
            }

            public void handleOrderInfo(ReturnOrderInfo response) {
                LoadingDialog.dismiss();
                callback.onOrderCreated(response);
            }

            @Override
            public void onFailure(Request arg0, Exception error) {
                super.onFailure(arg0, error);
                LoadingDialog.dismiss();
                ToastUtils.showToast(context, error.getMessage());
                // onSubmitFinished is called only on failure; a successful submit reports through
                // onOrderCreated instead.
                callback.onSubmitFinished();
            }

        }.showTip());
    }

}
