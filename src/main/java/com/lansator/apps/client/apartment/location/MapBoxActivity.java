/*
 * Shows the apartment from the intent extra "params" on a Mapbox map instead of Baidu: the toolbar
 * and text views are filled from params, then the map is zoomed to 16 and centred on a marker at
 * the apartment's coordinates. The navigation button always opens a MapTypePopup. The resume and
 * pause callbacks only report page start and end to the analytics helper.
 */
package com.lansator.apps.client.apartment.location;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.MapDetailParamsDTO;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.overlay.Icon;
import com.mapbox.mapboxsdk.overlay.Marker;
import com.mapbox.mapboxsdk.views.MapView;

import unnamed.MapTypePopup;

public class MapBoxActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView;
    private MapDetailParamsDTO params;
    private TextView roomNameView;
    private TextView hotelNameView;
    private TextView addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_box);
        initData();
    }

    private void initData() {
        // params must be loaded before initViews, which reads its names, address and coordinates.
        // A missing extra makes those calls throw.
        params = (MapDetailParamsDTO) getIntent().getSerializableExtra("params");
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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

    private void initViews() {
        roomNameView = (TextView) findViewById(R.id.apartment_location_room_name);
        addressView = (TextView) findViewById(R.id.apartment_location_address);
        hotelNameView = (TextView) findViewById(R.id.apartment_location_hotel_name);
        findViewById(R.id.apartment_location_location).setOnClickListener(this);
        roomNameView.setText(params.getRoomName());
        hotelNameView.setText(params.getApartmentName());
        addressView.setText(params.getAddress());

        mapView = (MapView) findViewById(R.id.mapview);
        // The zoom limits come from the tile provider's own range, so setZoom(16f) is then held to
        // levels the tiles support.
        mapView.setMinZoomLevel(mapView.getTileProvider().getMinimumZoomLevel());
        mapView.setMaxZoomLevel(mapView.getTileProvider().getMaximumZoomLevel());
        mapView.setZoom(16f);
        addApartmentMarker();
    }

    private void addApartmentMarker() {
        // parseDouble throws on null or non-numeric coordinates, the same as the Baidu screen.
        LatLng latLng = new LatLng(Double.parseDouble(params.getLatitude()), Double.parseDouble(params.getLongitude()));
        mapView.setCenter(latLng);
        // The title is the apartment name and the description is empty.
        final Marker marker = new Marker(mapView, params.getApartmentName(), "", latLng);
        // Builds a small icon from a named symbol and a colour string.
        marker.setIcon(new Icon(MapBoxActivity.this, Icon.Size.SMALL, "marker-stroked", "ee8a65"));
        mapView.addMarker(marker);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_map_box, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartment_location_location:
                MTACfg.count(MapBoxActivity.this, "地图页面导航");
                // A new popup is built on each tap, so taps in quick succession can open more than
                // one, unlike the Baidu screen, which reuses one.
                MapTypePopup naviga = new MapTypePopup(MapBoxActivity.this, params);
                naviga.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page session "地图页面". onPause ends it.
        MTACfg.onPageStart(this, "地图页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MTACfg.onPageEnd("地图页面");
    }
}
