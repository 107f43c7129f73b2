/*
 * Reports an order submission back, with the created order data and a finish signal.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnOrderInfo;

public interface OrderCallback {
    void onOrderCreated(ReturnOrderInfo data);

    void onSubmitFinished();
}
