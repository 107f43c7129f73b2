/*
 * Fetches one order's detail with a GET to order/get_detail on ServerCfg.HOSTNEW, sending the id
 * as order_id. The result goes back through the OrderDetailCallback: a parsed ReturnOrderInfo goes
 * to onDetailLoaded, and a failure goes to onDetailFailed.
 */
package unnamed;

import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.ReturnOrderInfo;
import com.squareup.okhttp.Request;

public class NetOrderDetailLoader implements OrderDetailLoader {
    @Override
    public void loadDetail(int orderId, Context context, final OrderDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("order_id", Integer.valueOf(orderId));
        HttpClient client = new HttpClient(context);
        client.get(ServerCfg.HOSTNEW, "order/get_detail", params, new ResponseCallback<ReturnOrderInfo>() {
            @Override
            public void onSuccess(ReturnOrderInfo o) {
                handleSuccess(o);
            }
            public void handleSuccess(ReturnOrderInfo info) {
                callback.onDetailLoaded(info);
            }
            @Override
            public void onFailure(Request error, Exception e) {
                // The base failure handling runs first, and the caller is told afterwards with the
                // original exception.
                super.onFailure(error, e);
                callback.onDetailFailed(e);
            }
        });
    }
}
