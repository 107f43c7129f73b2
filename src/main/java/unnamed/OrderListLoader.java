package unnamed;

import android.content.Context;

/**
 * 订单列表数据加载器接口
 */
public interface OrderListLoader {
    /**
     * 加载订单列表数据
     *
     * @param callback 数据回调
     */
    void loadOrderList(int listType, Context context, int page, OrderListCallback callback);
}
