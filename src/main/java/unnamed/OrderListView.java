/*
 * Screen contract for a paged order list: page results or errors, the page index, an empty state,
 * the refresh and load-more states, and the selected tab.
 */
package unnamed;

import com.lansator.apps.client.returndto.OrderEntityInfo;

import java.util.List;

public interface OrderListView {

    void showOrders(int page, List<OrderEntityInfo> orderList);

    void showPageError(int page);

    void showPageIndex(int page);

    void showEmptyView();

    void setRefreshing(boolean isRefreshing);

    void setLoadMoreEnabled(boolean enabled);

    void setTabIndex(int index);
}
