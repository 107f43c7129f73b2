/*
 * Display operations the reservation presenter drives: room and date info, price summary, room
 * count, contact and receiptor fields, coupon state, cancellation terms, upgrade and maximum-room
 * hints, and whether submitting is allowed. Every method returns void, so the view reports nothing
 * back through it.
 */
package unnamed;

import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.ApartmentReceiptorList;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.ReturnOrderPreview;
import com.lansator.apps.client.returndto.UserInfo;

import java.util.List;

public interface ReserveView2 {

    void hideProgress();

    void updatePriceSummary(int totalPayment, int paymentLast);

    void showUpgradeMessage(int mode, ReturnOrderPreview preview);

    void setRoomCount(int roomCount, boolean enabled);

    void showRoomInfo(ApartmentDetailDTO roomDetail, String checkInDate, String checkOutDate);

    void setReceiptor(ApartmentReceiptorList.ReceiptorList receiptor, int blackgoldRoom);

    void showContact(UserInfo.UserInfoData data, int blackgoldRoom);

    void setSubmitEnabled(boolean enabled);

    /**
     * checked tells whether any coupon is selected, and couponAmount is the capped discount;
     * coupons may be null when none are usable.
     */
    void showCoupons(boolean checked, int couponAmount, List<CouponEntity> coupons);

    void setCancelable(boolean isCancelable, String date);

    void clearContact();

    void showMaxRoomHint();
}
