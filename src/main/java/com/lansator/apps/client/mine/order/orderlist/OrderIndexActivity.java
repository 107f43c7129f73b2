/*
 * Shows a filtered list of the user's orders in a pull-to-refresh recycler view, as the view half
 * of an OrderListPresenter that handles the loading. onCreate builds the presenter, wires the list
 * and its empty view, hands the presenter the launching intent, then sets up the toolbar and calls
 * the presenter's first action. Lifecycle and activity-result events are forwarded to the
 * presenter. The OrderListView overrides set the title and empty-state art for an order type,
 * install a new adapter for a list of orders, end refreshing, and switch between the list and the
 * empty view. While a list is shown, a one-second timer counts down each order's remaining payment
 * seconds.
 */
package com.lansator.apps.client.mine.order.orderlist;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;

import java.util.List;

import unnamed.AppUtils;
import unnamed.HeaderFooterAdapter;
import unnamed.LogUtils;
import unnamed.OrderListActions;
import unnamed.OrderListItemBinder;
import unnamed.OrderListPresenter;
import unnamed.OrderListView;

public class OrderIndexActivity extends BaseActivity implements OrderListView {

  public static final String TAG = OrderIndexActivity.class.getSimpleName();

  private Toolbar toolbar;
  private TextView titleText;
  private LoadMoreSwipeRefreshLayout refreshLayout;
  private HeaderFooterAdapter adapter;
  private View emptyView;
  private ImageView emptyImage;
  private TextView emptyText;

  /**
   * Created in initData with this activity as both the context and the view argument, and typed by
   * its OrderListActions interface.
   */
  private OrderListActions presenter;
  /**
   * At most one timer is kept: showOrders cancels the previous one before starting another, and
   * onDestroy cancels it and clears the field.
   */
  private CountDownTimer countDownTimer;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_index);
    initData();
  }

  /**
   * initRecyclerView assigns refreshLayout and the empty-view fields that the view callbacks and
   * the setRefreshing(true) call at the end use. That is why it runs before the presenter receives
   * the intent.
   */
  private void initData() {
    presenter = new OrderListPresenter(this, this);
    initRecyclerView();
    presenter.handleIntent(getIntent());
    initToolbar();
    // Starts the spinner at once; it stops only when setRefreshing calls finishRefresh.
    refreshLayout.setRefreshing(true);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    presenter.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * titleText is looked up here, just before onFirstAction, so showPageIndex cannot set the title
   * before this point.
   */
  private void initToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        OrderIndexActivity.this.finish();
      }
    });
    titleText = (TextView) findViewById(R.id.order_title);
    presenter.onFirstAction();
  }

  @Override public void finish() {
    super.finish();
  }

  /**
   * Maps the order-type codes 0, 1, 3 and 5 to analytics page-start names; any other code records
   * nothing. setTabIndex ends the same page names for the same codes.
   */
  @Override public void showPageError(int order) {
    switch (order) {
      case 0:
        //All Order
        MTACfg.onPageStart(this, "全部订单列表页面");
        break;
      case 1:
        // Unpay order
        MTACfg.onPageStart(this, "待支付列表页面");
        break;
      case 3:
        // UnIn Order
        MTACfg.onPageStart(this, "待入住列表页面");
        break;
      case 5:
        MTACfg.onPageStart(this, "待点评列表页面");
        break;
      default:
        break;
    }
  }

  /**
   * Sets the title, the empty-state image and the empty-state text for one order type. For
   * example, 3 selects the wait-to-stay title and image. Codes other than 0, 1, 3 and 5 leave all
   * three views unchanged.
   */
  @Override public void showPageIndex(int orderType) {
    switch (orderType) {
      case 0:
        titleText.setText("全部订单");
        emptyImage.setImageResource(R.drawable.nodata_all_order);
        emptyText.setText("暂无订单");
        break;
      case 1:
        titleText.setText("待支付");
        emptyImage.setImageResource(R.drawable.un_wait_pay);
        emptyText.setText("暂无待支付订单");
        break;
      case 3:
        titleText.setText("待入住");
        emptyImage.setImageResource(R.drawable.nodata_wait_stay);
        emptyText.setText("暂无待入住订单");
        break;
      case 5:
        titleText.setText("待点评");
        emptyImage.setImageResource(R.drawable.un_comment);
        emptyText.setText("暂无待点评订单");
        break;
      default:
        break;
    }
  }

  /**
   * Non-static inner class, so each instance holds a reference to this activity.
   */
  public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    /**
     * The offset is in pixels. initRecyclerView passes 5dp converted for the screen density, so
     * every row after the first sits that far below the row above it.
     */
    @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      // every item except the first gets a top gap
      if (parent.getChildAdapterPosition(view) != 0) {
        outRect.top = spacing;
      }
    }
  }

  /**
   * Dereferences refreshLayout, so it must run after that field is assigned; initRecyclerView
   * calls it as its last step.
   */
  public void initEmptyView() {
    emptyView = findViewById(R.id.order_list_empty);
    emptyImage = (ImageView) emptyView.findViewById(R.id.empty_view_img);
    emptyText = (TextView) emptyView.findViewById(R.id.empty_view_text);

    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
    // Pushes the empty-state image 120dp down, converted to pixels for the device's density.
    params.topMargin = AppUtils.dpToPx(this, 120.0F);
    emptyImage.setLayoutParams(params);

    // The empty view is registered with the recycler, but it is hidden and the recycler's own
    // empty display is turned off. Its visibility therefore changes only through
    // setLoadMoreEnabled.
    refreshLayout.getRecyclerView().setEmptyView(emptyView);
    emptyView.setVisibility(View.GONE);
    refreshLayout.getRecyclerView().setShowEmpty(false);
  }

  public void initRecyclerView() {
    refreshLayout = (LoadMoreSwipeRefreshLayout) findViewById(R.id.item_order_list_listview);
    refreshLayout.setCanLoadMore(true);
    refreshLayout.getRecyclerView().addItemDecoration(new SpacingItemDecoration(AppUtils.dpToPx(this, 5.0F)));
    refreshLayout.setOnSwipeListener(new LoadMoreSwipeRefreshLayout.OnSwipeListener() {
      @Override public void onRefresh() {
        presenter.reloadOrders();
      }

      @Override public void onLoadMore() {
      }

      @Override public void onPositionChanged(int currentViewPosition) {
        // Passes the current scroll position to the presenter unchanged.
        presenter.onScrolled(currentViewPosition);
      }
    });
    initEmptyView();
  }

  /**
   * Stops the spinner and redraws the current adapter whatever the flag's value.
   */
  @Override public void setRefreshing(boolean success) {
    refreshLayout.finishRefresh();
    adapter.notifyDataSetChanged();
  }

  /**
   * true hides the list and shows the empty view; false shows the list and hides the empty view.
   */
  @Override public void setLoadMoreEnabled(boolean enabled) {
    if (enabled) {
      // should show empty view
      refreshLayout.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    } else {
      refreshLayout.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override public void showEmptyView() {
    adapter.notifyDataSetChanged();
  }

  @Override public void showOrders(final int orderType, final List<OrderEntityInfo> orders) {
    // counts down the remaining payment seconds of every order once per second
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // 10,000,000 ms with a 1,000 ms interval gives up to 10,000 ticks. Each tick subtracts 1 from
    // every order's remaining payment seconds, so an order at 300 reaches 0 after 300 ticks.
    countDownTimer = new CountDownTimer(10000000, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        LogUtils.logError(TAG, "is tick");
        for (OrderEntityInfo orderEntityInfo : orders) {
          LogUtils.logError(TAG, orderEntityInfo.getLastPaySecond() + "second");
          orderEntityInfo.setLastPaySecond(orderEntityInfo.getLastPaySecond() - 1);
          adapter.notifyDataSetChanged();
        }
      }

      @Override public void onFinish() {
      }
    }.start();

    refreshLayout.setAdapter(adapter);
    // One binder, built for this order type, is shared by every row bound by the new adapter.
    final OrderListItemBinder itemBinder = new OrderListItemBinder(this, orderType);
    // The new adapter wraps the same orders list that the timer mutates, so the decremented
    // seconds appear when rows are redrawn. Storing it in the field makes later notify calls reach
    // the adapter being shown.
    refreshLayout.setAdapter(adapter = new HeaderFooterAdapter<OrderEntityInfo>(this, orders,
        R.layout.item_order_list_item) {
      @Override
      public void onBindItem(ItemHolder holder, OrderEntityInfo itemData, int itemPosition) {
        itemBinder.bindView(holder, itemData, itemPosition);
      }

      @Override
      public void onItemClick(int clickItemPosition) {
        // Only the position is passed on; the presenter resolves which order was clicked.
        presenter.onItemClick(clickItemPosition);
      }
    });
  }

  @Override public void setTabIndex(int order) {
    switch (order) {
      case 0:
        //All Order
        MTACfg.onPageEnd("全部订单列表页面");
        break;
      case 1:
        // Unpay order
        MTACfg.onPageEnd("待支付列表页面");
        break;
      case 3:
        // UnIn Order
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
   * The presenter is notified before super.onResume here, and before super.onPause in onPause.
   */
  @Override protected void onResume() {
    presenter.onSecondAction();
    super.onResume();
  }

  @Override protected void onPause() {
    presenter.onThirdAction();
    super.onPause();
  }

  /**
   * Cancelling the timer stops ticks from touching the orders and the adapter after the activity
   * is destroyed.
   */
  @Override protected void onDestroy() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroy();
  }
}
