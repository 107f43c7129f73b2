/*
 * Shows a province-level map. A presenter is created and asked for its initial data, and when a
 * city list arrives through showCityList the camera is moved and one text marker is added per
 * entry. Each marker stores its list index, which the click listener uses to find the entry in the
 * cities field, log an analytics count and open MapActivity for it. The toolbar's back area
 * finishes the screen, and the MapView is kept in step with the activity's resume, pause and
 * destroy calls.
 */
package com.lansator.apps.client.apartment.map;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.MapApartmentDTO;
import com.lansator.apps.client.returndto.MapCitiesDTO;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

import unnamed.ApartmentDetailCallback;
import unnamed.AppUtils;
import unnamed.LogUtils;
import unnamed.MapApartmentPresenter;
import unnamed.MapView2;

/**
 * 地图列表模式-省市
 */
public class ProvinceMapActivity extends BaseActivity implements MapView2 {

    private final String logTag = MapActivity.class.getSimpleName();
    private Toolbar toolbar;
    private ApartmentDetailCallback presenter;
    private MapView mapView;
    private BaiduMap baiduMap;
    private LinearLayout backLayout;
    /**
     * Set by showCityList. Marker indexes point into this list, so it must be the same list the
     * markers were built from.
     */
    private List<MapCitiesDTO.DataBean> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_map_apartment_list);

        initMapView(savedInstanceState);
    }

    private void initMapView(Bundle savedInstanceState) {
        // The presenter gets this activity as both context and MapView2 receiver. baiduMap is only
        // assigned further down, so showCityList depends on results arriving after this method
        // returns.
        presenter = new MapApartmentPresenter(this, this);
        presenter.loadInitial();
        mapView = (MapView) findViewById(R.id.map_apartment);

        //initToolbar
        initToolbar();

        baiduMap = mapView.getMap();

        //禁用俯视手势
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        //关闭实时路况图层
        baiduMap.setTrafficEnabled(false);

        //点击事件处理
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // "data" is the index written by showCityList. For example, the third city's
                // marker yields 2 and opens cities.get(2).
                int position = marker.getExtraInfo().getInt("data");
                Intent intent = new Intent(ProvinceMapActivity.this, MapActivity.class);
                // The DataBean goes out as a Serializable extra, so this cast requires it to
                // implement Serializable.
                intent.putExtra("province", (Serializable) cities.get(position));
                Properties properties = new Properties();
                properties.put("省份名称", cities.get(position).getName());
                MTACfg.count(ProvinceMapActivity.this,"点击省份", properties);
                startActivity(intent);
                return false;
            }
        });


    }

    private void initToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        backLayout = (LinearLayout) findViewById(R.id.map_list_image);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MTACfg.count(ProvinceMapActivity.this, "目的地地图-点击返回次数");
                finish();
            }
        });
    }

    /**
     * The apartment-related MapView2 callbacks are left empty; this screen acts only on
     * showCityList.
     */
    @Override
    public void showApartments(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentBeanList) {

    }

    @Override
    public void showMarkers(List<MapApartmentDTO.DataBean.ApartmentListBean> apartmentBeanList) {

    }

    @Override
    public void showOtherApartments(List<OtherApartmentDTO.ListsEntity> otherApartmentBeanList, boolean isLoadMore, SearchParamsDTO dto) {

    }

    @Override
    public void showLoading(SearchParamsDTO dto, boolean isLoadMore) {

    }

    @Override
    public void showCityList(List<MapCitiesDTO.DataBean> cities) {

        // fitCitiesBounds reads only coordinates, so moving the camera before adding markers does
        // not affect them.
        fitCitiesBounds(cities);
        this.cities = cities;

        for (int i = 0, size = cities.size(); i < size; i++) {

            MapCitiesDTO.DataBean city = cities.get(i);
            // Each label is a TextView turned into a bitmap by BitmapDescriptorFactory.fromView,
            // giving a white name on the map_city_name background. The spaces around the name pad
            // it inside that background.
            TextView cityText = new TextView(ProvinceMapActivity.this);
            cityText.setTextColor(Color.WHITE);
            cityText.setTextSize(14);
            cityText.setText(" " + city.getName() + " ");
            cityText.setLayoutParams(new RelativeLayout.LayoutParams(
                    AppUtils.dpToPx(ProvinceMapActivity.this, 1.0f), AppUtils.dpToPx(ProvinceMapActivity.this, 1.0f)));
            cityText.setGravity(Gravity.CENTER);
            cityText.setBackgroundResource(R.drawable.map_city_name);
            BitmapDescriptor cityDescriptor = BitmapDescriptorFactory.fromView(cityText);

            //城市icon的经纬度
            LatLng point = new LatLng(city.getLatitude(), city.getLongitude());

            //城市标记
            OverlayOptions cityListener;

            Bundle cityBundle = new Bundle();
            // The loop index is stored so the click listener can find the tapped entry directly,
            // without searching by name or position.
            cityBundle.putInt("data", i);
            cityListener = new MarkerOptions().position(point)
                    .title(city.getName())
                    .zIndex(9)
                    .extraInfo(cityBundle)
                    .icon(cityDescriptor);

            //在baiduMap上添加城市标记
            baiduMap.addOverlay(cityListener);
        }
    }

    private void fitCitiesBounds(List<MapCitiesDTO.DataBean> cities) {

        // Builds the smallest box that holds every city's coordinates.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();

        for (MapCitiesDTO.DataBean city : cities) {
            bounds.include(new LatLng(city.getLatitude(), city.getLongitude()));
        }

        // Only the box's centre is used, at a fixed zoom of 6 rather than one fitted to the box.
        // For example, cities at (30, 110) and (40, 120) give a centre of (35, 115).
        MapStatusUpdate um = MapStatusUpdateFactory.newLatLngZoom(bounds.build().getCenter(), 6.0f);

        // Logs the box's north and south latitudes and its east and west longitudes. Each build()
        // call rebuilds the bounds from the same points.
        LogUtils.logError(logTag, bounds.build().northeast.latitude + " latitude" + bounds.build().southwest.latitude
                + "zoom  ==" + bounds.build().northeast.longitude + " longitude" + bounds.build().southwest.longitude);

        baiduMap.animateMapStatus(um);
    }

    //销毁时，销毁mapView
    @Override
    protected void onDestroy() {
        // The Baidu MapView is told of each lifecycle step of its host activity. Destroy is
        // forwarded before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }
}
