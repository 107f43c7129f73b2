/*
 * Shows a coupon list in one of two modes, chosen by whether the launching intent carries a
 * "CouponList" extra. Without it (mode 2), pages of coupons of the requested couponType are
 * fetched from the server by loadCoupons, with pull-down refresh and pull-up load-more, and
 * tapping a row shows its usage notes in a popup. With it (mode 1), the passed coupons are shown,
 * and tapping toggles selection under stacking rules kept in selectedCoupons and checked against
 * price. The chosen coupons go back to the caller under "Coupon", either at once or through the
 * confirm button. The adapter shares the coupons list, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.lansator.apps.client.mine.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.CouponEntity;
import com.lansator.apps.client.returndto.ReturnCouponList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BlurStringPopup;
import unnamed.CouponAdapter;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ToastUtils;

public class CouponsActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private View footerView;
    private TextView confirmButton;
    private CouponAdapter adapter;

    /**
     * Created on the first tap in mode 2 and reused for later taps.
     */
    private BlurStringPopup introPopup;
    private View emptyView;
    private TextView emptyTextView;
    /**
     * Last page requested: reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageIndex;
    //优惠券列表
    private List<CouponEntity> coupons = new ArrayList<CouponEntity>();
    //已选中的优惠券
    private List<CouponEntity> selectedCoupons = new ArrayList<CouponEntity>();
    /**
     * True when any listed coupon has type 2, 3 or 4. The selection is then returned only through
     * the confirm button, and the footer spacer is kept.
     */
    private boolean needConfirm = false;
    private int couponType; //优惠券类型（1可用，2已用，3过期）
    /**
     * The stacking check adds up only the coupons already selected, before adding the new one.
     * With price 100 and 80 already selected, a 50 coupon is still accepted.
     */
    private int price; //房费总额,已选优惠券总额须小于房费总额
    /**
     * Stays 0 until initData runs, so anything reading it must run after initData.
     */
    private int selectMode; //1选择模式  2我的优惠券(从服务器加载)

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        initViews();
    }

    private void initViews() {
        initToolbar();
        initListView();
        initData();
        // selectMode is assigned inside initData, so the analytics page name is only correct
        // because initData runs first.
        if (selectMode == 1) {
            MTACfg.count(this, "选择优惠券页面");
        } else {
            MTACfg.count(this, "我的优惠券页面");
        }
    }

    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponsActivity.this.finish();
            }
        });
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_activity_coupons);
        confirmButton = (TextView) findViewById(R.id.couponse_confirm);
        footerView = new View(this);
        footerView.setClickable(false);
        //列表底部留白，不需要确认按钮时移除
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(this, 50.0F)));
        // The footer is added before setAdapter because older ListView versions reject footers
        // added after an adapter is set.
        listView.getRefreshableView().addFooterView(footerView);
        initEmptyView();
        findViewById(R.id.couponse_confirm).setOnClickListener(this);
    }

    private void initEmptyView() {
        // Inflated without a parent. It is attached only through setEmptyView after a server load,
        // so the empty state never appears in mode 1.
        emptyView = getLayoutInflater().inflate(R.layout.apartment_list_empty, null);
        ImageView empty_view_img = (ImageView) emptyView.findViewById(R.id.empty_view_img);
        emptyTextView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        empty_view_img.setImageResource(R.drawable.icon_nodata_coupon);
        // This cast only works while the image's parent in that layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) empty_view_img.getLayoutParams();
        layoutParams.topMargin = AppUtils.dpToPx(this, 120.0F);
        empty_view_img.setLayoutParams(layoutParams);
        emptyTextView.setText("暂无优惠券");
    }

    private void initData() {
        // Defaults to 0. With that value and non-negative amounts, stacking a second coupon is
        // refused.
        price = getIntent().getIntExtra("price", 0);
        couponType = getIntent().getIntExtra("couponType", 1);
        if (couponType == 3) {
            TextView couponTitle = (TextView) findViewById(R.id.coupon_title);
            couponTitle.setText("过期优惠券");
        }
        List<CouponEntity> couponList = getIntent().getParcelableArrayListExtra("CouponList");
        // A missing list means the server is the source (mode 2). The refresh indicator is shown
        // before the request is sent.
        if (couponList == null) {
            listView.setRefreshing();
            loadCoupons(true);
            selectMode = 2;//我的优惠券
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            confirmButton.setVisibility(View.GONE);
        } else {
            coupons.addAll(couponList);
            selectMode = 1;//选择优惠券
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            confirmButton.setVisibility(View.VISIBLE);
            // Rebuilds the current selection from the isCheck flags the caller passed in.
            for (CouponEntity coupon : coupons) {
                if (coupon.getIsCheck()) selectedCoupons.add(coupon);
            }
        }
        // The adapter gets the same coupons list, so later in-place changes to it reach the UI
        // after notifyDataSetChanged.
        adapter = new CouponAdapter(CouponsActivity.this, coupons, selectMode, couponType);

        // Each pass overwrites needConfirm and the button's visibility until a type 2, 3 or 4
        // coupon is found. Setting i to the size then ends the loop. For types [1, 2], the first
        // pass hides the button and the second shows it and stops. An empty list skips the loop,
        // so needConfirm stays false.
        for (int i = 0; i < coupons.size(); i++) {
            if (2 == coupons.get(i).getType() || 3 == coupons.get(i).getType() || 4 == coupons.get(i).getType()) {
                needConfirm = true;
                findViewById(R.id.couponse_confirm).setVisibility(View.VISIBLE);
                i = coupons.size();
            } else {
                needConfirm = false;
                findViewById(R.id.couponse_confirm).setVisibility(View.GONE);
            }
        }
        if (!needConfirm) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtils.logError("click position", position + "position");
                // Position 1 is treated as the first coupon, hence position - 1. Rows past the
                // last coupon, such as the footer at size + 1, are ignored. With 3 coupons,
                // position 4 does nothing.
                if (position <= coupons.size()) {
                    final CouponEntity coupon = coupons.get(position - 1);
                    if (selectMode == 1) {
                        // Unchecking a preferential or experience coupon when no confirmation is
                        // needed returns the reduced selection right away.
                        if (coupon.getIsCheck()) {
                            coupon.setIsCheck(false);
                            selectedCoupons.remove(coupon);
                            switch (coupon.getType()) {
                                case CouponEntity.TYPE_PREFRENTIAL:
                                case CouponEntity.TYPE_EXPERIENCE:
                                    if (!needConfirm) {
                                        Intent data = new Intent();
                                        data.putParcelableArrayListExtra("Coupon", (ArrayList) selectedCoupons);
                                        setResult(RESULT_OK, data);
                                        finish();
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            //判断是否可以选
                            if (selectedCoupons.size() > 0) {
                                switch (coupon.getType()) {
                                    case CouponEntity.TYPE_OWNER:
                                    case CouponEntity.TYPE_OWNER_ELEC:
                                        //类型2、3可叠加，总额须小于房费总额
                                        if (selectedCoupons.get(0).getType() == CouponEntity.TYPE_OWNER || selectedCoupons.get(0).getType() == CouponEntity.TYPE_OWNER_ELEC) {
                                            int allCoupon = 0;
                                            for (CouponEntity selectCoupon : selectedCoupons)
                                                allCoupon += selectCoupon.getMoney();
                                            if (allCoupon < price) {
                                                selectedCoupons.add(coupon);
                                                coupon.setIsCheck(true);
                                            } else {
                                                ToastUtils.showToast(CouponsActivity.this, "优惠券金额大于房费总额");
                                            }
                                        } else {
                                            clearSelectedCoupons();
                                            coupon.setIsCheck(true);
                                            selectedCoupons.add(coupon);
                                        }
                                        break;
                                    case CouponEntity.TYPE_STAFF:
                                        if (selectedCoupons.get(0).getType() == CouponEntity.TYPE_STAFF) {
                                            int allCoupon = 0;
                                            for (CouponEntity selectCoupon : selectedCoupons)
                                                allCoupon += selectCoupon.getMoney();
                                            if (allCoupon < price) {
                                                selectedCoupons.add(coupon);
                                                coupon.setIsCheck(true);
                                            } else {
                                                ToastUtils.showToast(CouponsActivity.this, "优惠券金额大于房费总额");
                                            }
                                        } else {
                                            clearSelectedCoupons();
                                            coupon.setIsCheck(true);
                                            selectedCoupons.add(coupon);
                                        }
                                        break;
                                    // Any other type replaces the whole selection. Without the
                                    // need for confirmation, it is returned at once.
                                    default:
                                        clearSelectedCoupons();
                                        coupon.setIsCheck(true);
                                        selectedCoupons.add(coupon);
                                        if (!needConfirm) {
                                            Intent data = new Intent();
                                            data.putParcelableArrayListExtra("Coupon", (ArrayList) selectedCoupons);
                                            setResult(RESULT_OK, data);
                                            finish();
                                        }
                                        break;
                                }
                            } else {
                                // Nothing is selected yet, so the coupon is always accepted.
                                // Preferential and experience coupons return immediately when no
                                // confirmation is needed.
                                selectedCoupons.add(coupon);
                                coupon.setIsCheck(true);
                                switch (coupon.getType()) {
                                    case CouponEntity.TYPE_PREFRENTIAL:
                                    case CouponEntity.TYPE_EXPERIENCE:
                                        if (!needConfirm) {
                                            Intent data = new Intent();
                                            data.putParcelableArrayListExtra("Coupon", (ArrayList) selectedCoupons);
                                            setResult(RESULT_OK, data);
                                            finish();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Redraws the check marks after the isCheck flags change.
                        adapter.notifyDataSetChanged();
                    } else {
                        // A tap while the popup is already showing is ignored.
                        if (introPopup == null) {
                            introPopup = new BlurStringPopup(CouponsActivity.this, "优惠券使用说明", coupons.get(position - 1).getIntroduction(), findViewById(R.id.coupons_rootid));
                            introPopup.show();
                        } else if (!introPopup.showing) {
                            introPopup.update("优惠券使用说明", coupons.get(position - 1).getIntroduction(), findViewById(R.id.coupons_rootid));
                            introPopup.show();
                        }
                    }
                }
            }
        });
        listView.setAdapter(adapter);
        //下拉刷新、上拉加载更多
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // Pull down reloads from page 1; pull up requests the next page and appends it.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and replaces the list.
                loadCoupons(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up appends the next page.
                loadCoupons(false);
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Unchecks each selected coupon's entry in coupons, found with indexOf and so by equals, and
     * then empties the selection. Callers mark the new coupon afterwards.
     */
    private void clearSelectedCoupons() {
        for (CouponEntity couponEntity : selectedCoupons) {
            int couponLocation = coupons.indexOf(couponEntity);
            if (coupons.size() > couponLocation)
                coupons.get(couponLocation).setIsCheck(false);
        }
        selectedCoupons.clear();
    }

    private void loadCoupons(final boolean refresh) {
        RequestParams params = new RequestParams();
        // After a refresh, two pull-ups request pages 2 and 3, ten coupons each.
        if (refresh) pageIndex = 1;
        else pageIndex++;
        params.put("type", couponType);
        params.put("page_index", pageIndex);
        params.put("page_size", "10");
        new HttpClient(this).post(ServerCfg.HOSTNEW, "coupon/get_my_coupons", params, new ResponseCallback<ReturnCouponList>() {
            @Override
            public void onSuccess(ReturnCouponList body) {
                handleResult(body);
            }

            public void handleResult(ReturnCouponList couponlist) {
                // The loading dialog and refresh indicator are stopped before the list is touched,
                // so they end even when no data arrives.
                LoadingDialog.dismiss();
                listView.onRefreshComplete();
                List<CouponEntity> couponList = couponlist.getData().getCouPon();
                // A refresh replaces the list, and a null result leaves it empty. A load-more
                // appends, or shows "no more data" when the page is empty.
                if (refresh) {
                    coupons.clear();
                    if (couponList != null) coupons.addAll(couponList);
                } else {
                    if (couponList == null || couponList.size() == 0)
                        ToastUtils.showToast(CouponsActivity.this, "没有更多数据~");
                    else coupons.addAll(couponList);
                }
                adapter.notifyDataSetChanged();
                //确保adapter刷数据完成后再显示空界面
                listView.setEmptyView(emptyView);
            }

            @Override
            public void onFailure(Request error, Exception e) {
                // The page closes on any failed refresh, including later pull-downs, not only the
                // first load. A failed load-more leaves the page open.
                super.onFailure(error, e);
                LoadingDialog.dismiss();
                //首次加载失败时关闭本页面
                if (refresh) finish();
            }
        }.showTip());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause pick the page name from selectMode, so each start has a matching
        // end with the same name.
        if (selectMode == 1) {
            MTACfg.onPageStart(this, "选择优惠券页面");
        } else {
            MTACfg.onPageStart(this, "我的优惠券页面");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (selectMode == 1) {
            MTACfg.onPageEnd("选择优惠券页面");
        } else {
            MTACfg.onPageEnd("我的优惠券页面");
        }
    }

    /**
     * Returns the current selection, which may be empty, for example after every coupon has been
     * unchecked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.couponse_confirm:
                Intent data = new Intent();
                data.putParcelableArrayListExtra("Coupon", (ArrayList) selectedCoupons);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
