/*
 * Shows a province's cities as labelled markers on a Baidu map and, once the user zooms in or taps
 * a city, replaces them with apartment markers; tapping an apartment slides up a list of its
 * rooms. initMap reads the province from the intent, draws and fits its cities, and wires the map,
 * marker and zoom listeners. The zoom listener switches viewMode between province and city mode
 * around zoom 9. The presenter loads the data and calls back through the MapView2 methods. Each
 * marker carries its index under "data", linking it back to the cities or apartments list, so
 * those lists must match the markers drawn.
 */
package com.lansator.apps.client.apartment.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.MapCitiesDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.lansator.libs.ui.commonRecyclerView.LoadMoreSwipeRefreshLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.RoomTypeClickListener;
import unnamed.ApartmentDetailCallback;
import unnamed.MapApartmentPresenter;
import unnamed.MapView2;
import unnamed.ApartmentItemBinder2;
import unnamed.AppUtils;
import unnamed.ToastUtils;
import unnamed.LogUtils;
import unnamed.HeaderFooterAdapter;

/**
 * City map browsing.
 */
public class MapActivity extends BaseActivity implements MapView2 {
    private final String tag = MapActivity.class.getSimpleName();
    private MapView mapView;
    private BaiduMap baiduMap;
    private Marker selectedMarker;
    private LinearLayout dateLayout;
    private TextView dateView;
    private final int provinceMode =2;
    private final int cityMode = 3;
    /**
     * Starts at 1, which matches neither mode, until showCities sets it to provinceMode during
     * initMap.
     */
    private int viewMode = 1;
    /**
     * Kept after the city markers are drawn so that zooming back out can re-add the same options
     * without rebuilding their icons.
     */
    private List<OverlayOptions> cityOptions = new ArrayList<>();
    /**
     * Overlays now on the map; removeOverlays walks both lists.
     */
    private List<Overlay> cityOverlays = new ArrayList<>();
    private List<Overlay> apartmentOverlays= new ArrayList<>();
    /**
     * -1 means no apartment is selected; otherwise it is an index shared by apartments,
     * apartmentIcons and apartmentSelectedIcons.
     */
    private int selectedIndex = -1;
    /**
     * Parallel to apartments: entry i is the normal icon for apartment i, and
     * apartmentSelectedIcons holds its highlighted one.
     */
    private List<BitmapDescriptor> apartmentIcons = new ArrayList<>();
    private List<BitmapDescriptor> apartmentSelectedIcons = new ArrayList<>();
    private LinearLayout listLayout;
    private LoadMoreSwipeRefreshLayout swipeRefreshLayout;
    private ApartmentDetailCallback presenter;
    private List<MapApartmentDTO.DataBean.ApartmentListBean> apartments;
    private List<MapCitiesDTO.DataBean.CityListBean> cities;
    /**
     * Set when a city marker is tapped; the title falls back to it when the room list collapses or
     * comes back empty.
     */
    private String cityName;
    private String provinceName;
    /**
     * Guards expandList and collapseList so each animation and map scroll runs once per open or
     * close.
     */
    private boolean listExpanded;
    /**
     * Height of the root view, refreshed on every layout pass; the list panel grows to two thirds
     * of it and the map scrolls by one third.
     */
    private int listHeight;
    private MapCitiesDTO.DataBean provinceData;
    private LinearLayout imageLayout;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * The same list reference the adapter was built with; load-more pages are appended to it.
     */
    private List<OtherApartmentDTO.ListsEntity> shownRooms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_apartment_list);
        // The layout must be set first because initMap looks up all its views.
        initMap(savedInstanceState);
    }

    /**
     * Order matters here: the toolbar and title view exist before the province name is shown, the
     * presenter exists before any listener can fire, and mapView.onCreate runs before getMap.
     */
    private void initMap( Bundle savedInstanceState) {
        initToolbar();
        final View rootView = findViewById(R.id.map_apartment_root_layout) ;
        // listHeight stays 0 until the first layout pass, so the panel sizes computed from it
        // depend on layout having happened.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listHeight = rootView.getHeight();
            }
        });
        dateView = (TextView)findViewById(R.id.map_apartment_date);
        dateLayout = (LinearLayout)findViewById(R.id.map_apartment_date_layout);
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDatePicker(rootView);
            }
        });
        presenter = new MapApartmentPresenter(this,this);
        mapView = (MapView)findViewById(R.id.map_apartment);
        // The MapView receives the activity lifecycle by hand here and in onResume, onPause and
        // onDestroy.
        mapView.onCreate(this, savedInstanceState);
        mapView.showZoomControls(false);
        listLayout  = (LinearLayout)findViewById(R.id.map_apartment_layout);
        swipeRefreshLayout = (LoadMoreSwipeRefreshLayout)findViewById(R.id.map_apartment_list);

        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Limits zoom to 4–20; the mode threshold of 9 lies inside this range.
        baiduMap.setMaxAndMinZoomLevel(20, 4);
       // The "province" extra is required; initMap reads its city list and name straight away.
       provinceData = (MapCitiesDTO.DataBean)getIntent().getSerializableExtra("province");
        baiduMap.setMyLocationEnabled(true);
        // A tap on open map closes the room list; returning false from the POI callback leaves POI
        // taps unconsumed.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                collapseList();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        swipeRefreshLayout.setOnSwipeListener(new LoadMoreSwipeRefreshLayout.OnSwipeListener() {
            @Override
            public void onRefresh() {
                // The presenter gets true on pull-to-refresh and false on load-more; pages arrive
                // through showOtherApartments.
                presenter.loadApartments(true);
            }

            @Override
            public void onLoadMore() {
                presenter.loadApartments(false);
            }

            @Override
            public void onPositionChanged(int position) {

            }
        });
        // Draws the city markers first, then animates to a zoom of at most 9 so the map opens in
        // province mode.
        showCities(provinceData.getCity_list());
        fitCities(provinceData.getCity_list());
        provinceName = provinceData.getName();
        titleView.setText(provinceData.getName());
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                handleMarkerClick(marker);
                // Returning false lets the map's default marker handling run as well.
                return false;
            }

        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                int currentMode;
                LogUtils.logError(tag,System.currentTimeMillis()+"time");
                // Example: zoom 8.5 gives province mode and 10 gives city mode; exactly 9 gives 0,
                // which no case matches, so the mode stays as it was.
                if (mapStatus.zoom<9) {
                    currentMode = provinceMode;
                } else if (mapStatus.zoom > 9){
                    currentMode = cityMode;
                } else {
                    currentMode = 0;
                }
                if (currentMode!=viewMode) {
                    switch (currentMode) {
                        case provinceMode:
                            // Only when leaving city mode are the apartment markers removed and
                            // the saved city options re-added; addOverlays returns the new Overlay
                            // objects, which replace the old list.
                            if (viewMode==cityMode) {
                                removeOverlays();
                                cityOverlays = baiduMap.addOverlays(cityOptions);

                            }
                            updateTitle(provinceName);
                            // Re-fits all cities; viewMode is already provinceMode by the time
                            // that animation finishes, so its finish event makes no further
                            // switch.
                            fitCities(cities);
                            viewMode = provinceMode;
                            break;
                        case cityMode:
                            if (viewMode==provinceMode) {
                                removeOverlays();
                                // Picks the city closest to the current map centre and loads its
                                // apartments by passing the city id as a string.
                                int cityIndex = findNearestCityIndex(cities);
                                titleView.setText(cities.get(cityIndex).getName());
                                presenter.searchByKeyword(""+cities.get(cityIndex).getId());
                            }
                            // Set here, before any apartments arrive; showApartments sets it again
                            // once they do.
                            viewMode = cityMode;
                            break;
                    }
                }

                LogUtils.logError(tag,mapStatus.zoom+"zoom change");
            }
        });
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a count event before closing the screen.
                MTACfg.count(MapActivity.this,"目的地地图-点击列表次数");
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.map_list_title);
        imageLayout = (LinearLayout) findViewById(R.id.map_list_image);
        imageLayout.setVisibility(View.GONE);
    }

    /**
     * Linear scan measuring each city against the map centre with DistanceUtil; the starting
     * minimum of 1e10 metres exceeds any distance on Earth, so the first city is always taken at
     * first. An empty list returns 0.
     */
    private int findNearestCityIndex(List<MapCitiesDTO.DataBean.CityListBean> list) {
        LogUtils.logError(tag,System.currentTimeMillis()+"time");
        double minDistance = 10000000000d;
        int index = 0;
        for (MapCitiesDTO.DataBean.CityListBean city:list) {
            double distance = DistanceUtil.getDistance(new LatLng(city.getLatitude(),city.getLongitude()),baiduMap.getMapStatus().target);
            if (distance<minDistance) {
                // indexOf returns the first equal element, so when two equal entries exist the
                // earlier index is used.
                index = list.indexOf(city);
                minDistance = distance;
            } else {
                minDistance = minDistance;
            }
        }
        return index;
    }

    @Override
    public void showApartments(List<MapApartmentDTO.DataBean.ApartmentListBean> apartments) {
        this.apartments =apartments;
        if (apartments.size()==0) {
            ToastUtils.showToast(this,"该城市公寓维护中");
        } else {
            viewMode = cityMode;
            // Removes the city and old apartment markers from the map before their lists are
            // reset, so no stale overlay stays drawn.
            removeOverlays();
            apartmentOverlays.clear();
            apartmentIcons.clear();
            apartmentSelectedIcons.clear();
            // The old selection indexed the previous list, so it is cleared before new markers
            // exist.
            selectedMarker = null;
            selectedIndex = -1;
            LogUtils.logError(tag,System.currentTimeMillis()+"");
            // Builds two bitmaps per apartment from throwaway TextViews with the name padded by
            // spaces: one on the normal background and one on the selected background.
            for (MapApartmentDTO.DataBean.ApartmentListBean apartment:apartments) {
                TextView iconView = new TextView(this);
                iconView.setTextColor(Color.WHITE);
                iconView.setText(" "+apartment.getName()+" ");
                iconView.setBackgroundResource(R.drawable.map_apartment_name);
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(iconView);
                apartmentIcons.add(icon);
                TextView selectedIconView = new TextView(this);
                selectedIconView.setTextColor(Color.WHITE);
                selectedIconView.setText(" "+apartment.getName()+" ");
                selectedIconView.setBackgroundResource(R.drawable.map_apartment_name_selected);
                BitmapDescriptor selectedIcon = BitmapDescriptorFactory.fromView(selectedIconView);
                apartmentSelectedIcons.add(selectedIcon);
            }
            // Each marker stores its index i, which handleMarkerClick reads back; zIndex 1 places
            // apartment markers below city markers, which use 9.
            for (int i = 0; i < apartments.size(); i++) {
                MapApartmentDTO.DataBean.ApartmentListBean apartment = apartments.get(i);
                LatLng point = new LatLng(apartment.getLatitude(),apartment.getLongitude());
                Bundle bundle = new Bundle();
                bundle.putInt("data", i);
                OverlayOptions option = new MarkerOptions()
                        .position(point).title(apartment.getName()).zIndex(1).extraInfo(bundle)
                        .icon(apartmentIcons.get(i));
                apartmentOverlays.add(baiduMap.addOverlay(option));

            }
        }
    }

    @Override
    public void showOtherApartments(final List<OtherApartmentDTO.ListsEntity> entities, boolean originalSearch, final SearchParamsDTO searchParams) {
        // Stops the load-more indicator whatever the outcome.
        swipeRefreshLayout.finishLoadMore();
        LogUtils.logError(tag,entities.size()+"size");
        // Only the original search replaces the adapter or collapses the list. Other calls
        // append their page to the rows it shows.
        if (originalSearch&&entities.size()!=0) {
            // shownRooms and the adapter receive the same list reference, and the click handlers
            // index into it as well.
            shownRooms = entities;
            expandList();
            swipeRefreshLayout.setAdapter(new HeaderFooterAdapter<OtherApartmentDTO.ListsEntity>(this, entities, R.layout.item_apartment_detail_others) {
                @Override
                public void onBindItem(ItemHolder holder, OtherApartmentDTO.ListsEntity item, int position) {
                   // Tapping a room-type entry inside a row opens the same detail screen as
                   // tapping the row.
                   ApartmentItemBinder2.bindApartmentItem(MapActivity.this,holder,item,position,new RoomTypeClickListener(){
                       @Override
                       public void onRoomTypeClick(int position) {
                           openApartmentDetail(entities, position, searchParams);
                       }
                   });
                }

                @Override
                public void onItemClick(int item) {
                    openApartmentDetail(entities, item, searchParams);
                }
            });
        } else if(originalSearch&&entities.size()==0){
            // An empty first page shows a toast, closes the panel and puts the city name back as
            // the title.
            ToastUtils.showToast(this,"该公寓下房型均已打烊");

            collapseList();
            titleView.setText(cityName);
        } else if(!originalSearch&&shownRooms!=null){
            shownRooms.addAll(entities);
            swipeRefreshLayout.getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the detail request from the row at position; check-in and check-out are copied only
     * when both are set.
     */
    private void openApartmentDetail(List<OtherApartmentDTO.ListsEntity> entities, int position, SearchParamsDTO searchParams) {
        HouseParamsDTO dto = new HouseParamsDTO();
        OtherApartmentDTO.ListsEntity item = entities.get(position);
        dto.setApartment_id(item.getApartment_id());
        dto.setRoom_id(item.getRoom_type_id());
        if (searchParams.getCheckInDate()!= null && searchParams.getCheckOutDate()!=null) {
            dto.setCheck_in(searchParams.getCheckInDate());
            dto.setCheck_out(searchParams.getCheckOutDate());
        }
        OrderSource = ORDERSOURCE_MAP;
        Intent intent = new Intent(MapActivity.this, ApartmentDetailActivity.class);
        // The "isfully" extra is added only for a non-zero fully-booked key and is absent
        // otherwise.
        if (item.getFully_booked_type().getKey() != 0) {
            intent.putExtra("isfully", 1);
        }
        intent.putExtra("dto", dto);
        startActivity(intent);
    }

    @Override
    public void showLoading(SearchParamsDTO searchParamsDTO, boolean b) {
        String header = "请选择日期";
        if (searchParamsDTO.getCheckInDate()!=null && searchParamsDTO.getCheckOutDate()!=null) {
            header =
                    formatDate(searchParamsDTO.getCheckInDate()) + "入住－";
            header += formatDate(searchParamsDTO.getCheckOutDate()) + "退房";
        }
        dateView.setText(header);

    }

    @Override
    public void showCityList(List<MapCitiesDTO.DataBean> totalCities) {

    }

    /**
     * Displays the cities as markers on the map.
     */
    public void showCities(final List<MapCitiesDTO.DataBean.CityListBean> cities) {
        // Stores the list so the index on each city marker can be resolved later, and switches to
        // province mode.
        this.cities = cities;
        viewMode = provinceMode;
        removeOverlays();
        cityOptions.clear();
        LogUtils.logError(tag,System.currentTimeMillis()+"");
        for (int i = 0;i<cities.size();i++) {
            MapCitiesDTO.DataBean.CityListBean city = cities.get(i);
            TextView iconView = new TextView(MapActivity.this);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AppUtils.dpToPx(this,1),AppUtils.dpToPx(this,1));
            iconView.setLayoutParams(param);
            iconView.setBackgroundResource(R.drawable.map_city_name);
            iconView.setTextColor(Color.WHITE);
            // Names longer than three characters use 11sp text and shorter ones use 14sp, so
            // longer labels stay compact.
            if (city.getName().length()>3){
                iconView.setTextSize(11);
            }  else {
                iconView.setTextSize(14);
            }

            iconView.setText(" "+city.getName()+" ");
            iconView.setGravity(Gravity.CENTER);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView(iconView);
            LatLng point = new LatLng(city.getLatitude(),city.getLongitude());
            Bundle bundle = new Bundle();
            bundle.putInt("data", i);
            OverlayOptions option = new MarkerOptions()
                    .position(point).title(city.getName()).zIndex(9).extraInfo(bundle)
                    .icon(icon);
            // Options are collected rather than added one by one, so the whole set can be re-added
            // on zoom-out.
            cityOptions.add(option);
        }
        LogUtils.logError(tag,System.currentTimeMillis()+"");
        // The returned overlays are kept so removeOverlays can take them off later.
        cityOverlays = baiduMap.addOverlays(cityOptions);
        LogUtils.logError(tag,System.currentTimeMillis()+"");

    }

    /**
     * Splits on '-' and uses the second and third parts as month and day; the input needs at least
     * three parts.
     */
    private String formatDate(String date){
        String[] param = date.split("-");
        String header = param[1]+"月"+param[2]+"日";
        return header;
    }

    /**
     * getAnimatedFraction runs from 0 to 1 whatever the float values are, so the panel grows from
     * 0 to two thirds of listHeight. Example: listHeight 1000 gives 1000/3 = 333 by integer
     * division, times 2 = 666 px, and 333 px halfway through.
     */
    private void expandList() {
        if (!listExpanded){
            listExpanded = true;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator value) {
                    float percent = value.getAnimatedFraction();
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (listHeight/3*2 * percent));
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    listLayout.setLayoutParams(param);
                }
            });
            animator.start();
            listLayout.setVisibility(View.VISIBLE);
            // Centres on the tapped apartment, then scrolls by a third of the screen so the marker
            // sits above the rising panel. It relies on selectedPosition having been set by
            // handleMarkerClick.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(selectedPosition));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.scrollBy(0, listHeight / 3), 300);
        }
    }

    /**
     * Shrinks the panel from two thirds of listHeight to 0 using 1 minus the fraction, hides it
     * when done, and scrolls the map back by the same third. The selection is cleared even when
     * the panel was not open.
     */
    private void collapseList() {
        if (listExpanded){
            titleView.setText(cityName);
            listExpanded = false;
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator value) {
                    float percent = value.getAnimatedFraction();
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (listHeight/3*2 * (1 - percent)));
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    listLayout.setLayoutParams(param);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only at the end, so the shrinking panel stays visible while it
                    // animates.
                    listLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.scrollBy(0, -listHeight/3),300);
        }
        if (selectedMarker!=null) {
            // selectedIndex must still hold the old index here, so it is reset only after the icon
            // is restored.
            selectedMarker.setIcon(apartmentIcons.get(selectedIndex));
            selectedMarker = null;
        }
        if (selectedIndex!=-1) {
            selectedIndex = -1;
        }
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // The map view is made visible on resume and hidden on pause around the forwarded
        // lifecycle calls.
        mapView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.setVisibility(View.INVISIBLE);
        mapView.onPause();
        super.onPause();
    }
    
    /**
     * Measures the corner-to-corner distance in metres and returns 21 - i for the first threshold
     * i that exceeds it. Example: 3000 m first fits under 5000 at index 6, giving zoom 15; under
     * 50 m gives 21. Distances of 2,000,000 m or more fall through to 12.
     */
    private int getZoomForDistance(LatLng northEast,LatLng southWest){
        int zoomLevel = 12;
        int[] distance = new int[]{50, 100, 200, 500, 1000,2000,5000,10000,20000,25000,50000,100000,200000,500000,1000000,2000000};
        double centralDistance = DistanceUtil.getDistance(northEast, southWest);
        // the first threshold larger than the distance decides the zoom level
        for (int i = 0; i < distance.length; i++) {
            if (distance[i]-centralDistance>0) {
                zoomLevel = 18 - i + 3;
                LogUtils.logError(tag,zoomLevel+"zoomLevel");
                return zoomLevel;
            }
        }
        LogUtils.logError(tag,"no   zoomLevel");
        return zoomLevel;
    }

    @Override
    public void showMarkers(List<MapApartmentDTO.DataBean.ApartmentListBean> otherApartments) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
          for (MapApartmentDTO.DataBean.ApartmentListBean apartment: otherApartments) {
            LatLng point = new LatLng(apartment.getLatitude(),apartment.getLongitude());
            builder.include(point);
        }
        // A single apartment gets a fixed zoom of 12; otherwise the zoom comes from the span of
        // all points, centred on the bounds' centre.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(builder.build().getCenter(), otherApartments.size() == 1 ? 12 : getZoomForDistance(builder.build().northeast, builder.build().southwest));
        baiduMap.animateMapStatus(update);
    }
    /**
     * Fits all cities but caps the zoom at 9. Since city mode starts only above 9, the fitted view
     * never triggers city mode; a single city also gets 9.
     */
    private void fitCities(List<MapCitiesDTO.DataBean.CityListBean> allCities) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapCitiesDTO.DataBean.CityListBean apartment: allCities) {
            LatLng point = new LatLng(apartment.getLatitude(),apartment.getLongitude());
            builder.include(point);
        }
        int fitLevel = getZoomForDistance(builder.build().northeast, builder.build().southwest);
        if (fitLevel>9) {fitLevel = 9;}
        // An empty list leaves the bounds builder with no points.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(builder.build().getCenter(), allCities.size() == 1 ? 9 : fitLevel);
        baiduMap.animateMapStatus(update);
    }

    private void handleMarkerClick(Marker marker){

        // The index means a city in province mode and an apartment in city mode, matching the list
        // whose markers are drawn at the time.
        int position = marker.getExtraInfo().getInt("data");
        switch (viewMode) {
            case provinceMode:
                cityName = cities.get(position).getName();
                titleView.setText(cityName);
                Properties pro =new Properties();
                pro.put("城市名称", cityName);
                MTACfg.count(this,"点击城市",pro);
                presenter.searchByKeyword(""+cities.get(position).getId());
                break;
            case cityMode:
                // Tapping the already selected apartment does nothing, so the list is not
                // reloaded.
                if (selectedIndex!=-1&& position ==selectedIndex) {
                    break;
                }
                if (selectedMarker!=null) {
                    // The previous marker gets its normal icon back, looked up by the old
                    // selectedIndex before that index is overwritten.
                    selectedMarker.setIcon(apartmentIcons.get(selectedIndex));
                }
                marker.setIcon(apartmentSelectedIcons.get(position));
                selectedMarker = marker;
                selectedIndex = position;
                Properties properties =new Properties();
                properties.put("地图页点击公寓名称", apartments.get(selectedIndex).getName());
                MTACfg.count(this,"点击公寓",properties);
                // expandList reads this to centre the map on the apartment.
                selectedPosition = new LatLng(apartments.get(selectedIndex).getLatitude(),apartments.get(selectedIndex).getLongitude());
                titleView.setText(apartments.get(position).getName());
                // The presenter loads that apartment's rooms and answers through
                // showOtherApartments.
                presenter.selectApartment(apartments.get(position),true);
                break;
        }
    }

    /**
     * Also stores the title as provinceName, which the zoom-out branch shows again.
     */
    private void updateTitle(String title){
        titleView.setText(title);
        provinceName = title;
    }

    private LatLng selectedPosition;
    /**
     * Takes the overlays off the map but leaves both lists in place; callers either replace or
     * clear them afterwards.
     */
    private void removeOverlays() {
        for (Overlay overlay:cityOverlays) {
            overlay.remove();
        }
        for (Overlay overlay:apartmentOverlays) {
            overlay.remove();
        }
    }
}
