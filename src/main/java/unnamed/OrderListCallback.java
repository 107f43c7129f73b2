/*
 * Receives the outcome of one order-page request: either the parsed response or a failure.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnOrderList;

/**
 * Callback interface
 */
public interface OrderListCallback {
    void onOrdersLoaded(ReturnOrderList response);

    void onOrdersFailed();
}
