/*
 * Receives one order-detail load outcome: the parsed response or the exception.
 */
package unnamed;

import com.lansator.apps.client.returndto.ReturnOrderInfo;

public interface OrderDetailCallback {
    void onDetailLoaded(ReturnOrderInfo orderInfo);
    void onDetailFailed(Exception e);
}
