/*
 * Declares the four reservation network calls (receiptor list, usable coupons, order preview and
 * order submission), each reporting its outcome later through a callback instead of a return
 * value.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface ReserveRequestApi {

    void requestReceiptorList(Context context, CouponCallback callbck);

    void requestUsableCoupons(Context context, int roomTypeId, String orderBeginDate, String orderEndDate,
                              int orderCount, int orderTotalPrice, boolean manual, int isBookBlackgold,
                              CouponCallback callback);

    /**
     * In ReserveRequestImpl, the old room count and old total price are sent only when neither is
     * -1.
     */
    void previewOrder(Context context, int orderCount, int oldRoomCount, int oldTotalPrice,
                      String roomTypeId, String orderBeginDate, String orderEndDate,
                      int isBookBlackgold, int tip, PreviewCallback callback);

    void submitOrder(Context context, JSONObject paramsObject, OrderCallback callback);

}
