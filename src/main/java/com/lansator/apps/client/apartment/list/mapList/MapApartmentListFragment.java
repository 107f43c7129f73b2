/*
 * Shows apartments as named markers on a Baidu map, with a list of room types that slides up from
 * the bottom for the selected apartment. The search parameters arrive in the starting intent under
 * "dto", and a presenter built with this activity loads the data. The RoomListView overrides then
 * take apartments, map bounds, room-type pages, dates and the city name. Tapping a marker selects
 * it and asks for its first page of room types. Tapping bare map hides the list and clears the
 * selection. Leaving through back, the toolbar arrow or the list-mode button hands the latest
 * search parameters back once as the activity result.
 */
package com.lansator.apps.client.apartment.list.mapList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.ApartmentItemBinder2;
import unnamed.ApartmentListPresenter2;
import unnamed.ApartmentListView2;
import unnamed.HeaderFooterAdapter;
import unnamed.LogUtils;
import unnamed.RoomListView;
import unnamed.RoomTypeClickListener;
import unnamed.ToastUtils;

public class MapApartmentListFragment extends BaseActivity implements RoomListView {
    private final String tag = MapApartmentListFragment.class.getSimpleName();

    /**
     * Height of the root layout in pixels, kept current by a global layout listener; it is 0 until
     * the first layout pass. The list is sized to two thirds of it and the map is scrolled by one
     * third of it.
     */
    private int rootHeight;
    /**
     * Marker drawn with its selected icon, or null when nothing is selected; hideList and a tap on
     * another marker switch it back to its normal icon.
     */
    private Marker selectedMarker;
    private boolean listShown;
    /**
     * List index of the selected apartment, or -1 for none. It indexes normalIcons, selectedIcons
     * and the apartments list that showApartments captured.
     */
    private int selectedIndex = -1;
    private LatLng selectedLatLng;
    private Toolbar toolbar;
    /**
     * One normal and one selected icon per apartment, both in the order of the list passed to
     * showApartments; a marker's "data" extra is its index in both lists.
     */
    private List<BitmapDescriptor> normalIcons = new ArrayList<>();
    private List<BitmapDescriptor> selectedIcons = new ArrayList<>();

    private BaiduMap baiduMap;
    private MapView mapView;
    private LinearLayout listLayout;
    private LinearLayout dateLayout;
    private ApartmentListView2 presenter;
    private LoadMoreSwipeRefreshLayout swipeRefreshLayout;
    private TextView titleText;
    private TextView dateText;
    private String defaultTitle;
    private LinearLayout listModeButton;
    private SearchParamsDTO searchParams;
    private View rootLayout;

    /**
     * Stays true until saveResult has set a result, so the result is set at most once however many
     * exit paths run.
     */
    private boolean resultPending = true;
    /**
     * Same list object the first-page adapter was built with, so appending later pages to it and
     * notifying the adapter shows the new rows.
     */
    private List<OtherApartmentDTO.ListsEntity> shownRooms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_apartment_list);

        initViews();
    }

    private void initViews() {
        initToolbar();
        searchParams = (SearchParamsDTO)getIntent().getSerializableExtra("dto");
        rootLayout=findViewById(R.id.map_apartment_root_layout);
        // Fires on every layout pass, not just the first, so rootHeight follows size changes of
        // the root view.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootHeight=rootLayout.getHeight();
            }
        });
        mapView = (MapView)findViewById(R.id.map_apartment);
        baiduMap = mapView.getMap();
        dateText = (TextView)findViewById(R.id.map_apartment_date);
        dateLayout=(LinearLayout)findViewById(R.id.map_apartment_date_layout);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDatePicker(rootLayout);
            }
        });
        // The presenter is built with this activity and starts loading right away.
        presenter = new ApartmentListPresenter2(this, this);
        presenter.loadInitialData();
        mapView.showZoomControls(false);
        listLayout = (LinearLayout)findViewById(R.id.map_apartment_layout);
        swipeRefreshLayout = (LoadMoreSwipeRefreshLayout)findViewById(R.id.map_apartment_list);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // A tap on empty map hides the list and clears the selection. Returning false for POI taps
        // leaves them to the map.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                hideList();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // Pull-to-refresh and load-more differ only in the boolean they pass to reloadPage.
        swipeRefreshLayout.setOnSwipeListener(new LoadMoreSwipeRefreshLayout.OnSwipeListener() {
            @Override
            public void onRefresh() {
                presenter.reloadPage(true);
            }

            @Override
            public void onLoadMore() {
                presenter.reloadPage(false);
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and list mode both log their own event, store the result and close; they
                // differ only in the event name.
                MTACfg.count(MapApartmentListFragment.this, "列表地图-点击返回");
                saveResult();
                finish();
            }
        });
        titleText = (TextView)findViewById(R.id.map_list_title);
        listModeButton = (LinearLayout)findViewById(R.id.map_list_image);
        listModeButton.setVisibility(View.VISIBLE);
        listModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MTACfg.count(MapApartmentListFragment.this, "列表地图-点击列表模式次数");
                saveResult();
                finish();
            }
        });
    }

    @Override
    public void showApartments(final List<MapApartmentDTO.DataBean.ApartmentListBean> apartments) {
        // Builds two bitmap icons per apartment from white-text TextViews holding the name with a
        // space on each side; only the background drawable differs between them.
        for(MapApartmentDTO.DataBean.ApartmentListBean apartment:apartments) {
            TextView normalIconText = new TextView(this);
            normalIconText.setTextColor(Color.WHITE);
            normalIconText.setText(" " + apartment.getName() + " ");
            normalIconText.setBackgroundResource(R.drawable.map_apartment_name);
            BitmapDescriptor normalIcon = BitmapDescriptorFactory.fromView(normalIconText);
            normalIcons.add(normalIcon);

            TextView selectedIconText = new TextView(this);
            selectedIconText.setTextColor(Color.WHITE);
            selectedIconText.setText(" " + apartment.getName() + " ");
            selectedIconText.setBackgroundResource(R.drawable.map_apartment_name_selected);
            BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromView(selectedIconText);
            selectedIcons.add(selectedIcon);
        }

        for(int i=0; i<apartments.size(); i++) {
            MapApartmentDTO.DataBean.ApartmentListBean apartment = apartments.get(i);
            LatLng llA = new LatLng(apartment.getLatitude(), apartment.getLongitude());
            Bundle data=new Bundle();
            // Stores the list index in the marker's extra info so the click handler can map a
            // marker back to its apartment and its icons.
            data.putInt("data", i);
            final MarkerOptions options = new MarkerOptions().position(llA).title(apartment.getName()).zIndex(9).extraInfo(data)
                    .icon(normalIcons.get(i));

            // Each pass replaces the map's single marker listener. Every instance reads the same
            // captured list and the same fields, so the one left after the loop acts the same as
            // any other.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                        // A tap on the marker that is already selected changes nothing but is
                        // still consumed. For example, with selectedIndex 2, a tap on the marker
                        // whose "data" is 2 skips this block and returns true.
                        if(selectedIndex==-1||marker.getExtraInfo().getInt("data") != selectedIndex) {
                        if(selectedMarker!=null) {
                            // Reads selectedIndex before it is overwritten below, so the old
                            // marker gets back its own normal icon.
                            selectedMarker.setIcon(normalIcons.get(selectedIndex));
                        }
                        marker.setIcon(selectedIcons.get(marker.getExtraInfo().getInt("data")));
                        selectedMarker = marker;
                        selectedIndex = marker.getExtraInfo().getInt("data");
                        titleText.setText(apartments.get(selectedIndex).getName());
                        Properties prop=new Properties();
                        prop.put("地图页点击公寓名称",apartments.get(selectedIndex).getName());
                        MTACfg.count(MapApartmentListFragment.this, "点击公寓",prop);
                        // Kept for showList, which centres the map on this point before sliding
                        // the list up.
                        selectedLatLng = new LatLng(apartments.get(selectedIndex).getLatitude(), apartments.get(selectedIndex).getLongitude());
                        // Passes true so the reply arrives as a first page and builds a fresh
                        // adapter for this apartment.
                        presenter.reloadRoomTypes(apartments.get(marker.getExtraInfo().getInt("data")), true);
                    }
                    return true;
                }
            });

            baiduMap.addOverlay(options);
        }
    }

    private void saveResult() {
        // A result is set only when both dates are present and no result has been set yet. Without
        // dates the caller gets no result from this activity.
        if(searchParams.getCheckInDate() != null && searchParams.getCheckOutDate() != null && resultPending) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("resultDto", searchParams);
            LogUtils.logError("rerere", searchParams.getCheckInDate() + "--" + searchParams.getCheckOutDate());
            setResult(RESULT_FIRST_USER, resultIntent);
            resultPending = false;
        }
    }

    @Override
    public void showMapMarkers(List<MapApartmentDTO.DataBean.ApartmentListBean> apartments) {
        LatLngBounds.Builder builder=new LatLngBounds.Builder();
        for(MapApartmentDTO.DataBean.ApartmentListBean apartment:apartments) {
            builder.include(new LatLng(apartment.getLatitude(), apartment.getLongitude()));
        }
        MapStatusUpdate mapStatus;
        // One apartment gives corners that coincide, a distance of 0. calcZoomLevel would then
        // pick its closest level, 21, so a fixed 12 is used instead.
        float zoomLevel = apartments.size()==1 ? 12 : calcZoomLevel(builder.build().northeast, builder.build().southwest);
        mapStatus= MapStatusUpdateFactory.newLatLngZoom(builder.build().getCenter(), zoomLevel);
        baiduMap.setMapStatus(mapStatus);
    }

    @Override
    public void showRoomTypes(final List<OtherApartmentDTO.ListsEntity> entities, final SearchParamsDTO dto, boolean isFirst) {
        // Stops the refresh or load-more indicator whatever the page holds, including an empty
        // one.
        swipeRefreshLayout.finishRefresh();
        // Keeps the newest dates so saveResult returns them.
        searchParams=dto;
        LogUtils.logError(tag, entities.size() + "size");
        // Only the first page installs a new adapter. Later pages are appended to the rows it
        // shows.
        if(isFirst && entities.size()!=0) {
            shownRooms = entities;
            showList();
            swipeRefreshLayout.setAdapter(new HeaderFooterAdapter<OtherApartmentDTO.ListsEntity>(this, entities, R.layout.item_apartment_detail_others) {
                @Override
                public void onBindItem(ItemHolder holder, OtherApartmentDTO.ListsEntity entity, int position) {
                    ApartmentItemBinder2.bindApartmentItem(MapApartmentListFragment.this, holder, entity, position, new RoomTypeClickListener() {
                        @Override
                        public void onRoomTypeClick(int position) {
                            navigateToDetail(dto, entities, position);
                        }
                    });
                }

                @Override
                public void onItemClick(int position) {
                    navigateToDetail(dto, entities, position);
                }
            });
        }
        else if(isFirst && entities.size()==0) {
            ToastUtils.showToast(this, "该公寓下房型均已打烊");
            hideList();
        }
        else if(!isFirst && shownRooms != null) {
            shownRooms.addAll(entities);
            swipeRefreshLayout.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    private void navigateToDetail(SearchParamsDTO dto2, List<OtherApartmentDTO.ListsEntity> entities, int position) {
        HouseParamsDTO dto = new HouseParamsDTO();
        OtherApartmentDTO.ListsEntity entity = entities.get(position);
        // Dates are copied only when both exist; otherwise the detail request carries apartment
        // and room ids only.
        if(dto2 != null && dto2.getCheckOutDate() != null && dto2.getCheckInDate() != null) {
            dto.setCheck_in(dto2.getCheckInDate());
            dto.setCheck_out(dto2.getCheckOutDate());
        }
        dto.setApartment_id(entity.getApartment_id());
        dto.setRoom_id(entity.getRoom_type_id());
        // Sets the shared static order source to the map value before the detail screen opens.
        BaseActivity.OrderSource=BaseActivity.ORDERSOURCE_MAP;
        Intent intent = new Intent(MapApartmentListFragment.this, ApartmentDetailActivity.class);
        // Any fully-booked key other than 0 marks the room as full for the detail screen.
        if(entity.getFully_booked_type().getKey()!=0) {
            intent.putExtra("isfully",1);
        }
        intent.putExtra("dto", dto);
        startActivity(intent);
    }

    @Override
    public void setSearchParams(SearchParamsDTO dto, boolean isFirst) {
        // Shown when either date is missing. Otherwise each date becomes month and day text joined
        // into a check-in to check-out line.
        String date = "请选择日期";
        if(dto.getCheckInDate() != null && dto.getCheckOutDate()!= null) {
            date = formatDate(dto.getCheckInDate()) + "入住－";
            date = date + formatDate(dto.getCheckOutDate()) + "退房";

        }
        Properties prop = new Properties();
        prop.put("地图页面修改入住退房时间",date);
        // Logs the shown date text as an analytics property each time the parameters are set.
        MTACfg.count(getApplicationContext(), "点击热门城市",prop);
        dateText.setText(date);
    }

    @Override
    public void setCityName(String real) {
        // Remembered so hideList can put the city title back after an apartment name replaced it.
        defaultTitle = real;
        titleText.setText(real);
    }

    /**
     * Splits on "-" and joins the second and third parts with the month and day characters,
     * keeping any leading zeros. An input with fewer than three parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private String formatDate(String date) {
        String[] sp = date.split("-");
        String result = sp[1] + "月" + sp[2] + "日";
        return result;
    }

    private void showList() {
        // The listShown flag keeps repeated first pages from running the slide-up again.
        if(!listShown) {
            listShown = true;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // getAnimatedFraction runs from 0 to 1 whatever the ofFloat values are, so the
                    // height grows from 0. With rootHeight 1200 it ends at 1200 / 3 * 2 = 800 px;
                    // the division is done first in integers.
                    float value = animator.getAnimatedFraction();
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(value * (rootHeight / 3 * 2)));
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    listLayout.setLayoutParams(param);
                }
            });
            animator.start();
            listLayout.setVisibility(View.VISIBLE);
            // Centres the map on the selected apartment at once, then scrolls it by a third of the
            // root height over 300 ms, the same length as the slide.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(selectedLatLng));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.scrollBy(0, rootHeight / 3), 300);
        }

    }

    private void hideList() {
        // The title is reset on every call, even when the list is already hidden.
        titleText.setText(defaultTitle);
        if(listShown) {
            listShown = false;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = animator.getAnimatedFraction();
                    // Uses 1 - fraction, so the height shrinks from two thirds of rootHeight down
                    // to 0, the reverse of showList.
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((1.0f-value) * (rootHeight / 3 * 2)));
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    listLayout.setLayoutParams(param);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The view is set to GONE only after the slide ends, so the shrinking list
                    // stays visible while it animates.
                    listLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
            // Scrolls back by the same third of the root height that showList scrolled, over the
            // same 300 ms.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.scrollBy(0, -1 * (rootHeight / 3)), 300);
        }

        // Selection is cleared even if the list was not shown, so the next tap on any marker
        // counts as a new selection.
        if(selectedMarker != null) {
            selectedMarker.setIcon(normalIcons.get(selectedIndex));
            selectedMarker=null;
        }
        if(selectedIndex != -1) {
            selectedIndex = -1;
        }
    }

    @Override
    public void onBackPressed() {
        // Stores the result before the default back handling closes the activity.
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // MapView must get the activity's destroy, resume and pause calls passed on to it.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
            mapView.onResume();
        mapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        // The map is hidden before it pauses and shown again after it resumes.
        mapView.setVisibility(View.INVISIBLE);
            mapView.onPause();
        super.onPause();
    }

    /**
     * Converts the NE-to-SW diagonal of the marker bounds, in metres, into a zoom level. The first
     * threshold strictly above the distance picks index i and gives 21 - i. For 3000 m the first
     * such threshold is 5000 at index 6, so the zoom is 15. A distance equal to a threshold moves
     * on to the next one. At 2,000,000 m or more no threshold matches and the default of 12 is
     * kept, with a log line.
     */
    private int calcZoomLevel(LatLng ne, LatLng sw) {
        int zoomLevel = 12;
        int[] level=new int[]{50,100,200,500,1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
        double distance =  DistanceUtil.getDistance(ne, sw);
        boolean noZ=true;
        for (int i=0;i<level.length;i++){                       //通过此循环,通过计算两公寓间距离使地图同时显示所有marker,并取近距离优先,设置屏幕展示地图缩放级别保证美观,此处未考虑屏幕大小差异
            double diff=level[i]-distance;
            if (diff>0){
                zoomLevel=18-i+3;
                LogUtils.logError(tag, zoomLevel + "zoomLevel");
                noZ=false;
                break;
            }
        }
        if (noZ){
            LogUtils.logError(tag, "no   zoomLevel");
        }
        return zoomLevel;
    }
}
