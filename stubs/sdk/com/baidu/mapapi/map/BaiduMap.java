/*
 * Stand-in for Baidu map's BaiduMap (not the vendor's SDK): draws nothing, keeps the state. The map
 * status starts at Beijing, zoom 12, and takes each update at once (zoom kept within the set
 * levels; scrollBy leaves the target as is); the status-change listener then gets start, change and
 * finish, posted to the main looper, never inside the call. Overlays are kept in order until
 * removed. Test hooks: getOverlays(), clickMarker(..).
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    final ArrayList<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12);
    private float maxZoom = 21, minZoom = 3;
    private MyLocationData locationData;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    public void setMapType(int type) {
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        final MapStatus applied = status = new MapStatus(update.target != null ? update.target : status.target,
                update.zoom != null ? Math.max(minZoom, Math.min(maxZoom, update.zoom)) : status.zoom);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (statusChangeListener != null) {
                statusChangeListener.onMapStatusChangeStart(applied);
                statusChangeListener.onMapStatusChange(applied);
                statusChangeListener.onMapStatusChangeFinish(applied);
            }
        });
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int ms) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Marker marker = new Marker(this, (MarkerOptions) options);
        overlays.add(marker);
        return marker;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        ArrayList<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    public void hideInfoWindow() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Test hook: the overlays on the map, in the order added. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** Test hook: a tap on marker. */
    public boolean clickMarker(Marker marker) {
        return markerClickListener.onMarkerClick(marker);
    }
}
