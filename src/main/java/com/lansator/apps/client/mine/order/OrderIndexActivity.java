/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by a status code read from
 * the launching intent's "type" extra (3 if absent). Setup runs in onCreate: the empty view, list
 * view and adapter are built first, then the toolbar, because initToolbar writes to emptyText,
 * which initEmptyView creates. loadOrders posts the status, a page size of 10 and a page index to
 * "Order/FindOrderPaging". Pulling down reloads page 1 and replaces the rows; pulling up appends
 * the page held in pageIndex. Tapping a row opens the detail screen for a result, and
 * onActivityResult then removes or updates the returned order in the shared list.
 */
package com.lansator.apps.client.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.OrderEntity;
import com.lansator.apps.client.returndto.ReturnOrderList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.HttpRequest;
import unnamed.LoadingDialog;
import unnamed.OrderListAdapter;
import unnamed.CommonUtil;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.LogUtil;

public class OrderIndexActivity extends BaseActivity
{
    private static final String TAG = OrderIndexActivity.class.getSimpleName();

    private Toolbar toolbar;

    private TextView emptyText;

    private View emptyView;

    private OrderListAdapter adapter;

    private PullToRefreshListView listView;

    /**
     * The single list shared with the adapter; it is only changed in place (cleared, appended,
     * removed), so each change shows once notifyDataSetChanged runs.
     */
    private List<OrderEntity> orders;

    /**
     * Status filter sent as UserDisplayStatus; 0 lists all orders, and 1, 3 and 5 get their own
     * title and empty text, while any other value leaves those views as laid out.
     */
    private int type;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_index);

        initData();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result carrying an "OrderEntity" extra changes the list; cancels or a
        // missing extra leave it untouched.
        if (resultCode == RESULT_OK)
        {
            if (data != null)
            {
                OrderEntity entity = (OrderEntity) data.getSerializableExtra("OrderEntity");
                if (entity != null)
                {
                    // The order's status still matches this screen's filter, so it stays as it is.
                    if (entity.getUserDisplayStatus() == type)
                    {
                        return;
                    }
                    else
                    {
                        // In a filtered list, an order whose status moved elsewhere is removed
                        // through the Iterator, which avoids a ConcurrentModificationException;
                        // the loop stops at the first matching id.
                        if (type != 0)
                        {
                            Iterator<OrderEntity> iter = orders.iterator();
                            while (iter.hasNext())
                            {
                                OrderEntity o = iter.next();
                                if (o.getOrderId() == entity.getOrderId())
                                {
                                    iter.remove();
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // The all-orders list keeps the row but copies the new status, e.g.
                            // type 0 with a returned status of 3 sets that row to 3.
                            for (OrderEntity o : orders)
                            {
                                if (o.getOrderId() == entity.getOrderId())
                                {
                                    o.setUserDisplayStatus(entity.getUserDisplayStatus());
                                    break;
                                }
                            }
                        }

                        // Runs even when no id matched, in which case the rows are unchanged.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void initToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                finish();
            }
        });

        TextView textView = (TextView) findViewById(R.id.order_title);
        // Needs emptyText already set by initEmptyView, hence initListView runs before
        // initToolbar.
        switch (type)
        {
        case 0:
            textView.setText("全部订单");
            emptyText.setText("暂无订单");
            break;
        case 1:
            textView.setText("待支付");
            emptyText.setText("暂无待支付订单");
            break;
        case 3:
            textView.setText("待入住");
            emptyText.setText("暂无待入住订单");
            break;
        case 5:
            textView.setText("待点评");
            emptyText.setText("暂无待点评订单");
            break;
        default:
            break;

        }
    }

    private void initData()

    {
        type = getIntent().getIntExtra("type", 3);

        initListView();

        initToolbar();

    }

    private void initListView()
    {

        initEmptyView();
        listView = (PullToRefreshListView) findViewById(R.id.item_order_list_listview);
        // BOTH enables pull-down (reload) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        listView.getRefreshableView().setHeaderDividersEnabled(false);
        listView.getRefreshableView().setFocusable(true);

        //点击item
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                LogUtil.debug(TAG, "item click.......................");
                Intent intent = new Intent(OrderIndexActivity.this, OrderDetailActivity.class);
                // The list index is shifted by one because the pull-to-refresh list puts a header
                // row at position 0, so the first order is at position 1.
                intent.putExtra("OrderEntity", (Serializable) orders.get(position - 1));

                // The detail screen gets 1 when opened from the all-orders list and 2 from any
                // filtered list.
                if (type == 0)
                {
                    intent.putExtra("type", 1);
                }
                else
                {
                    intent.putExtra("type", 2);
                }

                // onActivityResult ignores the request code and acts only on the result and its
                // extra.
                startActivityForResult(intent, 0);
            }
        });

        //下拉刷新，上拉刷新
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                loadOrders(true);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                loadOrders(false);
            }
        });

        // Created before the adapter so both refer to the same list object.
        orders = new ArrayList<OrderEntity>();
        //设置适配器
        adapter = new OrderListAdapter(this, type, orders);
        listView.setAdapter(adapter);
        // Shows the refresh indicator and fetches page 1 at once, with no user pull.
        listView.setRefreshing();
        loadOrders(true);

    }

    /**
     * 初始化空的视图
     */
    private void initEmptyView()
    {

        // Inflated with no parent; it is attached only by setEmptyView after the first response or
        // failure, so no "no orders" message appears before loading ends.
        emptyView = getLayoutInflater().inflate(R.layout.apartment_list_empty, null);

        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_view_img);

        emptyText = (TextView) emptyView.findViewById(R.id.empty_view_text);
        imageView.setImageResource(R.drawable.icon_nodata_order);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        // 120dp top margin converted to pixels; the cast relies on the image's parent in that
        // layout being a LinearLayout.
        params.topMargin = CommonUtil.dipToPx(this, 120.0F);
        imageView.setLayoutParams(params);

    }

    /**
     * 加载订单信息
     *
     * @param isRefresh 是否从第一页重新加载
     */
    private void loadOrders(final boolean isRefresh)
    {
        RequestParams params = new RequestParams();
        params.put("UserDisplayStatus", type);
        params.put("pageSize", 10);
        // A refresh always asks for page 1; a pull-up asks for pageIndex, the next page not yet
        // loaded.
        if (isRefresh)
        {
            params.put("pageIndex", 1);
        }
        else
        {
            params.put("pageIndex", pageIndex);
        }

        HttpClient client = new HttpClient(OrderIndexActivity.this);
        client.request(params, "Order/FindOrderPaging", new ResponseCallback()
        {
            @Override public void onSuccess(Object object)
            {
                handleOrderList((ReturnOrderList) object);
            }

            private void handleOrderList(ReturnOrderList result)
            {
                // Ends the pull indicator before the rows change.
                listView.onRefreshComplete();
                if (isRefresh)
                {
                    // The old rows are cleared only once a reply arrives, so a failed refresh
                    // keeps what was shown.
                    orders.clear();
                }

                List<OrderEntity> payOrderEntities = result.getData().getOrderInfoListOutput();
                // pageIndex advances only when rows come back: after a refresh with rows it is 2,
                // a pull-up then loads page 2 and sets it to 3; an empty page leaves it unchanged,
                // so the next pull-up asks for the same page again.
                if (payOrderEntities != null && payOrderEntities.size() > 0)
                {
                    orders.addAll(payOrderEntities);

                    if (isRefresh)
                    {
                        pageIndex = 2;
                    }
                    else
                    {
                        pageIndex++;
                    }
                }

                listView.setEmptyView(emptyView);

                // Redraws after the rows are replaced or appended.
                adapter.notifyDataSetChanged();
            }

            // On failure the existing rows stay, the refresh indicator stops and the loading
            // dialog is dismissed.
            @Override public void onFailure(HttpRequest errorInfo, Exception e)
            {
                super.onFailure(errorInfo, e);
                listView.setEmptyView(emptyView);
                listView.onRefreshComplete();
                LoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    /**
     * MTA统计使用
     */
    @Override
    protected void onResume()
    {

        super.onResume();

        //查询页面添加到MTA监控中
        switch (type)
        {
        // Page names follow the same type codes as the title; other types are not reported, and
        // onPause ends the same names so each start has a matching end.
        case 0:
            MTACfg.onPageStart("全部订单列表页面");
            break;
        case 1:
            MTACfg.onPageStart("待支付列表页面");
            break;
        case 3:
            MTACfg.onPageStart("待入住列表页面");
            break;
        case 5:
            MTACfg.onPageStart("待点评列表页面");
            break;
        default:
            break;
        }
    }

    /**
     * MTA统计使用
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        //查询页面添加到MTA监控中
        switch (type)
        {
        case 0:
            MTACfg.onPageEnd("全部订单列表页面");
            break;
        case 1:
            MTACfg.onPageEnd("待支付列表页面");
            break;
        case 3:
            MTACfg.onPageEnd("待入住列表页面");
            break;
        case 5:
            MTACfg.onPageEnd("待点评列表页面");
            break;
        default:
            break;
        }

    }

    /**
     * Next page for a pull-up to request; starts at 1 and is set by handleOrderList only after a
     * page with rows.
     */
    int pageIndex = 1;
}
