/*
 * Drives a paged order list. handleIntent reads the order type, creates the list and starts the
 * first load through NetOrderListFetcher, and the presenter itself receives the results as the
 * OrderListCallback. The loading flag marks a first-page load that replaces the list, while
 * loadingMore blocks further page requests until the current one succeeds or fails. Scrolling to
 * the second-to-last item requests the next page, and a result from the detail screen removes or
 * updates the matching order. handleIntent must run before the other calls, because it creates the
 * orders list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.mine.order.orderdetail.OrderDetailActivity;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.lansator.apps.client.returndto.ReturnOrderList;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenters act as the mediator between View and Model. It retrieves data from the Model and returns
 * formatted data to the View. But unlike typical MVC, Presenters also decides what happens when you interact
 * with the View.
 */
public class OrderListPresenter implements OrderListCallback, OrderListActions {
    private static final String TAG = OrderListPresenter.class.getSimpleName();

    // These will be initialized by the constructor
    OrderListView view;
    Context context;
    OrderListLoader fetcher;

    private int orderType;
    private List<OrderEntityInfo> orders;

    private boolean loading;
    private int pageIndex;
    private boolean loadingMore = false;

    public OrderListPresenter(Context context, OrderListView view) {
        this.context = context;
        this.view = view;
        this.fetcher = new NetOrderListFetcher();
    }

    //------------------
    //  Init
    //------------------
    @Override
    public void handleIntent(Intent intent) {
        // Type 3 is used when the intent carries no "type" extra.
        orderType = intent.getIntExtra("type", 3);
        orders = new ArrayList<>();
        refreshOrders();
        switch (orderType) {
            case 1:
                MTACfg.count(context, "待支付详情页面");
                break;
            case 3:
                MTACfg.count(context, "待入住详情页面");
                break;
            case 5:
                MTACfg.count(context, "待点评详情页面");
                break;
            default:
                break;
        }
    }

    //------------------
    //  Common Methods
    //------------------
    public void refreshOrders() {
        // The view receives the list before the request is sent.
        view.showOrders(orderType, orders);
        this.setLoading(true);
        pageIndex = 1;
        // Marking a load in progress stops onScrolled from starting another page request at the
        // same time.
        loadingMore = true;
        fetcher.loadOrderList(orderType, context, pageIndex, this);
    }

    //------------------
    //  Utility Methods
    //------------------
    public void setLoading(boolean pullToRefresh) {
        this.loading = pullToRefresh;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            OrderEntityInfo item = (OrderEntityInfo) data.getSerializableExtra("OrderEntity");
            LogUtils.logError("--orderinfo", "--" + (item == null ? null : item.getUser_display_status()));
            // For type 0 the matching order stays and only its status is updated; for any other
            // type it is removed. Breaking right after the removal ends the iteration before the
            // modified list is traversed again.
            if (item != null && item.getUser_display_status() != orderType) {
                for (OrderEntityInfo t : orders) {
                    if (t.getOrder_id() == item.getOrder_id()) {
                        if (orderType != 0) {
                            orders.remove(t);
                        } else {
                            t.setUser_display_status(item.getUser_display_status());
                        }
                        break;
                    }
                }
                view.showEmptyView();
            }
            // If the returned status is 4 and the list is now empty, the first page is fetched
            // again.
            if (item != null && item.getUser_display_status() == 4 && orders.size() < 1) {
                this.reloadOrders();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        LogUtils.logError(TAG, "item click.......................");
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The position must be a valid index into orders. Request code 0 routes the detail
        // screen's result back to onActivityResult, and the cast requires the context to be an
        // Activity.
        intent.putExtra("OrderEntity", orders.get(position));
        if (orderType == 0) {
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("type", 2);
        }
        ((Activity)context).startActivityForResult(intent, 0);

    }

    @Override
    public void onFirstAction() {
        view.showPageIndex(orderType);
    }

    @Override
    public void onSecondAction() {
        view.showPageError(orderType);
    }

    @Override
    public void onThirdAction() {
        view.setTabIndex(orderType);
    }

    /**
     * Reload the orders starting from the first page.
     */
    @Override
    public void reloadOrders() {
        this.setLoading(true);
        pageIndex = 1;
        loadingMore = true;
        fetcher.loadOrderList(orderType, context, pageIndex, this);
    }

    /**
     * Called while the list scrolls; loads the next page when the second-to-last item is reached.
     * @param position
     */
    @Override
    public void onScrolled(int position) {
        LogUtils.logError(TAG, "position: " + position + " ,size： " + orders.size() + " ,isloading: " + loadingMore);
        // The trigger fires only on the exact index size - 2, so with 10 orders it fires at
        // position 8, and with an empty list it never fires. setLoading(false) makes the result
        // append rather than replace.
        if (position == orders.size() - 2 && !loadingMore) {
            LogUtils.logError(TAG, "load more");
            this.setLoading(false);
            loadingMore = true;
            // pageIndex was already advanced by the last non-empty result, so this requests the
            // following page.
            fetcher.loadOrderList(orderType, context, pageIndex, this);
        }
    }

    @Override
    public void onOrdersLoaded(ReturnOrderList response) {
        // If not loading more, clear the original list
        if (this.isLoading()) {
            // Resetting pageIndex to 1 here means a non-empty first page leaves it at 2.
            pageIndex = 1;
            orders.clear();
        }

        // Load more orders
        List<OrderEntityInfo> results = response.getData().getOrderInfoListOutput();
        // pageIndex advances only on a non-empty page, so after an empty page the next scroll
        // requests the same page again.
        if (results != null && results.size() > 0) {
            orders.addAll(results);
            pageIndex++;
        }

        // Refresh the panel
        view.setRefreshing(false);

        // Load-more is enabled only when the list is still empty after this result.
        if (orders.size() == 0) {
            view.setLoadMoreEnabled(true);
        } else {
            view.setLoadMoreEnabled(false);
        }
        // Clearing the flag lets the next scroll trigger a request.
        loadingMore = false;
    }

    @Override
    public void onOrdersFailed() {
        // Fail to load orders
        loadingMore = false;
        // The list and pageIndex stay unchanged, so a later scroll or reload retries the same
        // page.
        view.setRefreshing(false);
    }
}
