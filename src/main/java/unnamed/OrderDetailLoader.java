/*
 * Starts loading one order's detail and reports it to an OrderDetailCallback.
 */
package unnamed;

import android.content.Context;

public interface OrderDetailLoader {
    void loadDetail(int orderId, Context context, OrderDetailCallback callback);
}
