/*
 * Callbacks through which a coupon or receiptor request reports a loaded list, an empty coupon
 * result or a dismissal.
 */
package unnamed;

import com.lansator.apps.client.returndto.ApartmentReceiptorList;
import com.lansator.apps.client.returndto.CouponEntity;

import java.util.List;

public interface CouponCallback {

    void onCouponsLoaded(List<CouponEntity> coupons);

    void onReceiptorsLoaded(List<ApartmentReceiptorList.ReceiptorList> list);

    void onCouponsEmpty();

    void onCouponsDismissed();

}
