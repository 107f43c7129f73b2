/*
 * Shows the apartment passed in the intent extra "params" on a Baidu map, zoomed to level 16 and
 * centred on it with a marker, while a LocationClient feeds the device's position into the map's
 * my-location layer about once a second. onCreate gets the BaiduMap, then initMapPage reads params
 * and the views before locating, centring and marking, because those later steps parse coordinates
 * from params. The navigation button opens an installed map app directly or shows a MapTypePopup,
 * depending on the map type in params. Lifecycle callbacks forward pause, resume and destroy to
 * the MapView, and onDestroy stops the location client.
 */
package com.lansator.apps.client.apartment.location;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.MapDetailParamsDTO;
import com.tencent.stat.StatService;

import java.util.List;

import unnamed.LogUtils;
import unnamed.MapNavigator;
import unnamed.MapTypePopup;
import unnamed.ToastUtils;

public class ApartmentLocationActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ApartmentLocationActivity.class.getSimpleName();
    private MapView mapView;
    private Marker marker;
    private MapDetailParamsDTO params;
    private BaiduMap baiduMap;
    private Toolbar toolbar;
    private TextView roomNameView;
    private TextView hotelNameView;
    private TextView addressView;
    private LatLng apartmentLatLng;
    LatLng myLatLng, markerLatLng;
    private MapTypePopup navigationHelper;
    private MapNavigator mapLauncher;

    private final int minDistance = 10000;
    private final int maxDistance = 50000;
    LocationClient locationClient;
    /**
     * Registered with the LocationClient in startLocation; it runs on each location fix until the
     * client is stopped in onDestroy.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    boolean hasLocated = false;
    /**
     * Makes sure myLatLng is set from the first fix only.
     */
    private boolean firstLocation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_location);
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        initToolbar();
        initMapPage();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMapPage() {
        mapLauncher = new MapNavigator(this);
        // initViews must run first because it loads params; centerMapOnApartment and
        // addApartmentMarker would throw a NullPointerException without it.
        initViews();
        startLocation();// 获取我的位置
        centerMapOnApartment();
        addApartmentMarker();
    }

    private void centerMapOnApartment() {
        // Latitude comes first. parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for a null string, so bad coordinates stop onCreate.
        apartmentLatLng = new LatLng(Double.parseDouble(params.getLatitude()), Double.parseDouble(params.getLongitude()));
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(apartmentLatLng);
        baiduMap.setMapStatus(u);// 地图居中到酒店
    }

    private void initViews() {
        // A missing extra leaves params null, and the setText calls below then throw.
        params = (MapDetailParamsDTO) getIntent().getSerializableExtra("params");
        roomNameView = (TextView) findViewById(R.id.apartment_location_room_name);
        addressView = (TextView) findViewById(R.id.apartment_location_address);
        hotelNameView = (TextView) findViewById(R.id.apartment_location_hotel_name);
        findViewById(R.id.apartment_location_location).setOnClickListener(this);

        roomNameView.setText(params.getRoomName());
        hotelNameView.setText(params.getApartmentName());
        addressView.setText(params.getAddress());

        //隐藏百度的logo和缩放控件
        int childCount = mapView.getChildCount();
        // Walks only the MapView's direct children. INVISIBLE hides the logo and zoom buttons but
        // keeps their layout space.
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        // Runs before centerMapOnApartment. newLatLng there changes only the centre, so level 16
        // is kept.
        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16);
        baiduMap.setMapStatus(u);// 地图缩放到16级
    }

    /**
     * 获取我的位置
     */
    private void startLocation() {
        // A null icon makes the SDK draw its default location dot. NORMAL mode moves the dot
        // without recentring the map, so the view stays on the apartment.
        BitmapDescriptor mCurrentMarker = null;
        baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(
                locationListener);// 注册定位监听接口
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开GPS
        option.setCoorType("bd09ll");// 设置坐标类型
        // Requests a fix every 1000 ms, so this listener keeps firing until onDestroy stops the
        // client.
        option.setScanSpan(1000);// 定位更新时间间隔
        locationClient.setLocOption(option);
        // 启动定位
        locationClient.start();
    }

    /**
     * 我的位置
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null || baiduMap == null) {
                return;
            }
            // Heading is fixed at 100 whatever the device's real direction. Accuracy uses the
            // fix's radius in the SDK's units.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Later fixes only move the dot; myLatLng keeps the first position.
            if (firstLocation) {
                firstLocation = false;
                myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartment_location_location:
                MTACfg.count(ApartmentLocationActivity.this, "地图页面导航");
                // Map type 1 checks the installed map apps first. Any other value goes straight to
                // the chooser popup.
                if (params.getMapType() == 1) {
                    navigateToMap();
                } else {
                    // The popup is created once and reused. show is skipped while popupShowing is
                    // true, so repeated taps don't open it twice.
                    if (navigationHelper == null) {
                        navigationHelper = new MapTypePopup(ApartmentLocationActivity.this, params);
                        navigationHelper.show();
                    } else {
                        if (navigationHelper.popupShowing == false)
                            navigationHelper.show();
                    }
                }
                break;
        }
    }

    private void navigateToMap() {
        double latitude = Double.parseDouble(params.getLatitude());
        double longitude = Double.parseDouble(params.getLongitude());
        // 先获取已安装应用的信息
        List<PackageInfo> pgs = getPackageManager().getInstalledPackages(0);
        int type = 0;
        int appCount = 0;
        for (int i = 0; i < pgs.size(); i++) {
            PackageInfo pg = pgs.get(i);
            // Logs the name of every installed package at error level.
            LogUtils.logError("map type", pg.applicationInfo.packageName);
            if (pg.applicationInfo.packageName.equals("com.baidu.BaiduMap")) {
                appCount++;
                type = 1;
            }
            if (pg.applicationInfo.packageName.equals("com.autonavi.minimap")) {
                appCount++;
                type = 2;
            }
        }
        // 如果百度和高德都没有安装
        if (appCount == 0) {
            ToastUtils.showToast(this, "您没有安装百度或高德地图，请安装后再使用");
        }
        // 只安装了一种
        else if (appCount == 1) {
            if (type == 1) {
                mapLauncher.openBaiduMap(this, latitude, longitude,
                        params.getApartmentName(), params.getAddress());
            } else {
                mapLauncher.openAmap(this, latitude, longitude,
                        params.getApartmentName());
            }
        }
        // 百度和高德都安装了，弹出选择框
        else if (appCount == 2) {
            // Both apps are installed, so the same reused popup lets the user choose.
            if (navigationHelper == null) {
                navigationHelper = new MapTypePopup(ApartmentLocationActivity.this, params);
                navigationHelper.show();
            } else {
                if (navigationHelper.popupShowing == false)
                    navigationHelper.show();
            }
        }
    }

    public void addApartmentMarker() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        // Uses the same coordinates as centerMapOnApartment, so the marker sits at the map centre
        // when the page opens.
        markerLatLng = new LatLng(Double.parseDouble(params.getLatitude()), Double.parseDouble(params.getLongitude()));
        MarkerOptions options = new MarkerOptions().position(markerLatLng)
                .icon(bitmap).zIndex(9);
        // Kept in the marker field; the cast depends on addOverlay returning a Marker for
        // MarkerOptions.
        marker = (Marker) baiduMap.addOverlay(options);

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any info window. POI taps return false and do nothing
                // else.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPause(this);//QQ 统计
        MTACfg.onPageEnd("地图页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Fetches the BaiduMap again from the MapView after resume, so the location listener and
        // onDestroy use the current instance.
        baiduMap = mapView.getMap();
        StatService.onResume(this);//QQ 统计
        MTACfg.onPageStart(this, "地图页面");
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and disables the location layer before the MapView itself is
        // destroyed last.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            LogUtils.logError(TAG, "mBaiduMap:" + baiduMap);
            baiduMap.setMyLocationEnabled(false);
        }
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
