/*
 * Requests one page of orders, 10 per page and filtered by status, from the order/get_my_orders
 * endpoint, and reports either the parsed ReturnOrderList or a failure to the given
 * OrderListCallback. Each call creates its own HttpClient.
 */
package unnamed;

import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.ReturnOrderList;
import com.squareup.okhttp.Request;

/**
 * Through network to request order list
 */
public class NetOrderListFetcher implements OrderListLoader {

    @Override
    public void loadOrderList(int orderType, Context context, int pageIndex, OrderListCallback callback) {
        RequestParams params = new RequestParams();
        // The status sent is the order type the caller passes in.
        params.put("status", orderType);
        params.put("page_size", 10);
        params.put("page_index", pageIndex);
        HttpClient httpClient = new HttpClient(context);
        httpClient.request(ServerCfg.HOSTNEW, "order/get_my_orders", params, new ResponseCallback<ReturnOrderList>() {

            @Override
            public void onSuccess(ReturnOrderList response) {
                deliver(response);
            }

            public void deliver(ReturnOrderList response) {
                callback.onOrdersLoaded(response);
            }

            @Override
            public void onFailure(Request error, Exception e) {
                // The base failure handling runs first; onOrdersFailed is then called with no
                // error details.
                super.onFailure(error, e);
                callback.onOrdersFailed();
            }
        });

    }
}
