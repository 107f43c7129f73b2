/*
 * Screen driven by the detail presenter: detail display, pay countdown ticks, timeout and
 * cancellation.
 */
package unnamed;

import com.lansator.apps.client.returndto.OrderDetailEntityInfo;

/**订单详情View**/
public interface OrderDetailView {
    void showDetail(OrderDetailEntityInfo detailEntity);
    void refreshDetail(OrderDetailEntityInfo detailEntity);
    void updateCountdown(int lastPaySecond);
    void onPayTimeout();
    void onOrderCancelled();
}
