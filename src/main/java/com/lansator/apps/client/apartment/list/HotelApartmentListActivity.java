/*
 * Shows a paged, pull-to-refresh list of the other room types of one apartment, fetched from the
 * server. The apartment id, room id and stay dates come from the launching Intent, and the dates
 * fall back to today and tomorrow from SystemConfig. loadApartments posts a paging request, and
 * its callback clears or appends to the shared apartments list behind the adapter, moving
 * pageIndex forward only when a page has rows. Tapping a row packs that room and the dates into a
 * HouseParamsDTO and opens ApartmentDetailActivity.
 */
package com.lansator.apps.client.apartment.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.HotelApartmentDTO;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtil;
import unnamed.ExitHelper;
import unnamed.HouseParamsBuilder;
import unnamed.HttpClient;
import unnamed.HttpRequest;
import unnamed.LatLng;
import unnamed.LocationManager;
import unnamed.LogUtil;
import unnamed.LoadingDialog;
import unnamed.OtherRoomAdapter;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.ToastUtil;

public class HotelApartmentListActivity extends BaseActivity {

    private static final String TAG = ApartmentListActivity.class.getSimpleName();

    private Toolbar toolbar;

    private PullToRefreshListView listView;

    /**
     * The adapter and the response callback both use this one list instance, so it is changed in
     * place and never reassigned after initData, and each change is followed by
     * notifyDataSetChanged.
     */
    List<HotelApartmentDTO.DataEntity.ListsEntity> apartments;

    private OtherRoomAdapter adapter;

    private View emptyView;

    /**
     * The 1-based page to request next. The first load asks for page 1 and then moves to 2, and a
     * pull-up then asks for page 2. A page with no rows leaves the value unchanged, so the next
     * pull-up asks for the same page again.
     */
    private int pageIndex = 1;

    private TextView titleView;

    private String checkIn;

    private String checkOut;

    /**
     * Holds the "apartmentId" extra, which is sent back to the server under the same key. It is 0
     * when the extra is absent.
     */
    private int hotelId;

    private int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_list);
        init();
    }

    /**
     * The order matters: initData sets the adapter and listeners on listView, so initListView must
     * run first or listView is still null.
     */
    private void init() {
        initListView();
        initToolbar();
        initData();
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.apartment_list_listview);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page;
        // the two are wired in initData.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        titleView = (TextView) findViewById(R.id.apartment_list_title);
        // The empty placeholder is attached only after the first response is handled, so it does
        // not show while the first load is still running.
        emptyView = this.getLayoutInflater().inflate(R.layout.apartment_list_empty, null);
        listView.getRefreshableView().setDividerHeight(1);

        // 隐藏 tabbar
        findViewById(R.id.apartment_list_tab_bar).setVisibility(View.GONE);
        titleView.setText("该公寓其他房型");
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden finish below, including its network check.
                finish();
            }
        });
    }

    private void initData() {
        hotelId = getIntent().getIntExtra("apartmentId", 0);
        roomId = getIntent().getIntExtra("roomId", 0);
        checkIn = getIntent().getStringExtra("checkIn");
        checkOut = getIntent().getStringExtra("checkOut");

        // If either date is missing, both are replaced, so a single supplied date is dropped.
        if (checkIn == null || checkOut == null) {
            checkIn = SystemConfig.getOrderToday(this);
            checkOut = SystemConfig.getOrderTomorrow(this);
        }

        apartments = new ArrayList<>();
        adapter = new OtherRoomAdapter(apartments, HotelApartmentListActivity.this, new OtherRoomAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MTACfg.count(HotelApartmentListActivity.this, "点击公寓其他房型");
                        LogUtil.d(TAG, "click item,position: " + position);
                        HouseParamsDTO paramsDTO = new HouseParamsDTO();
                        // The position indexes apartments directly, so the adapter's rows must
                        // stay in the same order as this list.
                        HotelApartmentDTO.DataEntity.ListsEntity houseDTO = apartments.get(position);
                        paramsDTO.setHotel_id(Integer.parseInt("0"));
                        paramsDTO.setRoom_id(houseDTO.getId());
                        paramsDTO.setCheck_in(checkIn);
                        paramsDTO.setCheck_out(checkOut);
                        // Takes the first original image URL, so a room with an empty image list
                        // throws here.
                        paramsDTO.setBitmapUrl(houseDTO.getListOriginalUrl().get(0));
                        Intent apartmentDetailActivity = new Intent(HotelApartmentListActivity.this, ApartmentDetailActivity.class);
                        apartmentDetailActivity.putExtra("dto", paramsDTO);
                        startActivity(apartmentDetailActivity);

                        BaseActivity.OrderSource = BaseActivity.ORDERSOURCE_DESTINATION;
                    }
                }

        );

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadApartments(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadApartments(false);
            }
        });

        // The dialog is shown right after the request is sent and is dismissed in both the success
        // and failure callbacks.
        loadApartments(true);
        LoadingDialog.show(HotelApartmentListActivity.this);
    }

    private void loadApartments(final boolean refresh) {
        new HouseParamsBuilder();

        // Only the page number is reset here. The rows are cleared only when a successful response
        // arrives, so a failed refresh keeps the old rows on screen.
        if (refresh)
            pageIndex = 1;

        //查询其他房型接口
        RequestParams params = new RequestParams();
        params.put("apartmentId", hotelId);
        params.put("roomId", roomId);

        // The location is optional, and coordinates are added only when one is known.
        LatLng latLng = LocationManager.getInstance().getLocation();
        if (latLng != null) {
            params.put("latitude", latLng.getLatitude());
            params.put("longitude", latLng.getLongitude());
        }

        params.put("beginDate", checkIn);
        params.put("endDate", checkOut);
        params.put("pageIndex", pageIndex);
        params.put("PageSize", "10");
        HttpClient httpClient = new HttpClient(HotelApartmentListActivity.this);
        httpClient.post(ServerCfg.HOST, "Apartment/FindOtherRoomPaging", params, new ResponseCallback<HotelApartmentDTO>() {
            @Override
            public void onSuccess(HotelApartmentDTO hotelApartmentDTO) {
                handleResult(hotelApartmentDTO);
            }

            public void handleResult(HotelApartmentDTO hotelApartmentDTO) {
                LoadingDialog.dismiss();
                // A status of 0 counts as success. Otherwise the server's message is shown, or a
                // generic toast if there is none.
                if (hotelApartmentDTO != null && hotelApartmentDTO.getStatus() == 0) {
                    if (refresh)
                        apartments.clear();

                    if (hotelApartmentDTO.getData().getLists() != null) {
                        List<HotelApartmentDTO.DataEntity.ListsEntity> dtoList = hotelApartmentDTO.getData().getLists();
                        if (dtoList != null && dtoList.size() > 0) {
                            // This logs the count before the new rows are appended. The line after
                            // the loop logs the count after.
                            LogUtil.d(TAG, "housesdtolist size: " + apartments.size());
                            for (HotelApartmentDTO.DataEntity.ListsEntity dto : dtoList) {
                                // Rows with source type 4 are skipped. A page of 10 can therefore
                                // add fewer rows, or none, while pageIndex still moves forward.
                                if (dto.getSourceType() != 4)
                                    apartments.add(dto);
                            }
                            LogUtil.d(TAG, "housesdtolist: " + apartments.size());
                            pageIndex += 1;
                        } else {
                            ToastUtil.show(HotelApartmentListActivity.this, refresh ? "未搜索到相关公寓信息" : "没有更多相关公寓");
                        }
                    } else {
                        ToastUtil.show(HotelApartmentListActivity.this, refresh ? "未搜索到相关公寓信息" : "没有更多相关公寓");
                    }
                } else {
                    if (hotelApartmentDTO != null && hotelApartmentDTO.getMsg() != null)
                        ToastUtil.show(HotelApartmentListActivity.this, hotelApartmentDTO.getMsg());
                    else
                        ToastUtil.show(HotelApartmentListActivity.this, "服务器异常");
                }
                // These run on every handled response, error statuses included, so the pull
                // indicator always stops and the list redraws.
                listView.onRefreshComplete();
                adapter.notifyDataSetChanged();
                listView.setEmptyView(emptyView);
            }

            @Override
            public void onFailure(HttpRequest request, Exception error) {
                super.onFailure(request, error);
                LoadingDialog.dismiss();
                listView.onRefreshComplete();
                // If a request fails and nothing has loaded, the screen closes. If rows already
                // exist, they stay.
                if (apartments.size() == 0)
                    HotelApartmentListActivity.this.finish();
            }
        });

    }

    @Override
    public void finish() {
        // ExitHelper.exit runs only while a network connection is reported, and super.finish runs
        // in every case.
        if (CommonUtil.isNetworkConnected(this))
            ExitHelper.exit(this, 0);
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under the same name that onPageEnd uses in onPause, so each visible
        // period is recorded as one pair.
        MTACfg.onPageStart("公寓列表页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MTACfg.onPageEnd("公寓列表页面");
    }
}
