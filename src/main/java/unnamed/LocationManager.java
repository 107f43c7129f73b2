/*
 * Process-wide wrapper around the Baidu location client that turns one-shot location requests into
 * callbacks. Requests are queued per coordinate type, and the client runs for one type at a time,
 * with currentFlag recording which. The first fix stops the client, caches a valid result in
 * lastLocation, and notifies and clears that type's queue. init must run before any request,
 * otherwise queueLocation only logs and drops the callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

public class LocationManager {
  private static LocationManager _instance;

  private final String coordTypeBd09ll;
  private final String coordTypeGcj02;

  private LocationInfo lastLocation = null;
  private LocationClient locationClient = null;
  private BDLocationListener locationListener;

  private ArrayList<LocationCallback> gcjCallbacks = new ArrayList<LocationCallback>();
  private ArrayList<LocationCallback> bd09llCallbacks = new ArrayList<LocationCallback>();

  /**
   * Coordinate type of the locate run in progress, or null when idle. startLocate refuses to begin
   * another run while it is set.
   */
  private String currentFlag = null;

  public interface LocationCallback {
    void onFailure();

    void onSuccess(LocationInfo location);
  }

  /**
   * An inner class, so that its callback can reach onLocationReceived on this manager.
   */
  class LocationListenerImpl implements BDLocationListener {

    private LocationListenerImpl() {
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
      onLocationReceived(location);
    }

  }

  /**
   * Creation is synchronized so that concurrent first calls share one instance.
   */
  public static synchronized LocationManager getInstance() {
    if (_instance == null) {
      _instance = new LocationManager();
    }
    return _instance;
  }

  private LocationManager() {
    coordTypeBd09ll = "bd09ll";
    coordTypeGcj02 = "gcj02";
  }

  /**
   * Only the first call creates the client, and it keeps the application context rather than the
   * given one.
   */
  public void init(Context ctx) {
    if (locationClient == null) {
      createClient(ctx);
    }
  }

  public LocationInfo getLastLocation() {
    return this.lastLocation;
  }

  /**
   * Returns the cached fix, which may be null or stale, and starts a refresh with no callback. A
   * null callback is queued but skipped at notification.
   */
  public LocationInfo takeLastLocation() {
    LocationInfo locationInfo = this.getLastLocation();
    this.requestLocation();
    return locationInfo;
  }

  public void requestLocation() {
    this.requestLocation(null);
  }

  public void requestLocation(LocationCallback lc) {
    queueLocation(coordTypeGcj02, lc);
  }

  private void queueLocation(String flag, LocationCallback lc) {
    if (this.locationClient == null) {
      this.logMessage("locationClient is null,do you forget to initialize");
      return;
    }

    if (this.coordTypeGcj02.equals(flag)) {
      this.gcjCallbacks.add(lc);
    } else if (this.coordTypeBd09ll.equals(flag)) {
      this.bd09llCallbacks.add(lc);
    }

    // If the client is already running, the new callback just waits in its queue for the pending
    // result.
    if (!this.locationClient.isStarted()) {
      this.startLocate(flag);
    }

  }

  private BDLocationListener registerListener(LocationClient client) {
    if (this.locationListener == null) {
      this.locationListener = new LocationListenerImpl();
      this.locationClient.registerLocationListener(this.locationListener);
    }
    return this.locationListener;
  }

  private void unregisterListener(LocationClient client) {
    if (this.locationListener == null) {
      return;
    }

    // Dropping the reference lets registerListener create and register a fresh listener at the
    // next run.
    client.unRegisterLocationListener(this.locationListener);
    this.locationListener = null;
  }

  private void startLocate(String flag) {
    if (this.currentFlag != null) {
      this.logMessage("_currentLocationFlag is not null,there are other location start");
      return;
    }

    this.logMessage("locate with flag:" + flag);
    this.currentFlag = flag;

    this.registerListener(this.locationClient);

    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType(flag);
    // The 5000 ms scan span would repeat fixes, but onLocationReceived stops the client on the
    // first one, so each run yields a single result.
    option.setScanSpan(5000);
    option.setIsNeedAddress(true);
    option.setNeedDeviceDirect(true);
    this.locationClient.setLocOption(option);

    this.locationClient.start();
    this.locationClient.requestLocation();
  }

  private void stopLocate() {
    this.unregisterListener(this.locationClient);

    if (this.locationClient != null && this.locationClient.isStarted()) {
      this.locationClient.stop();
      this.logMessage("location client stop");
    } else {
      this.logMessage("location client has stop");
    }
  }

  private void createClient(Context ctx) {
    this.locationClient = new LocationClient(ctx.getApplicationContext());
  }

  // 将BDLocation 转换成LocationInfo
  private LocationInfo convertLocation(BDLocation bdLocation) {
    if (bdLocation == null) {
      return null;
    }

    LocationInfo result = new LocationInfo();
    result.setLatitude(bdLocation.getLatitude());
    result.setLongitude(bdLocation.getLongitude());
    // Only non-null strings are copied, so absent parts keep their null defaults and then fail the
    // validity checks.
    if (bdLocation.getAddrStr() != null) {
      result.setAddress(bdLocation.getAddrStr());
    }
    if (bdLocation.getCity() != null) {
      result.setCity(bdLocation.getCity());
    }
    if (bdLocation.getProvince() != null) {
      result.setProvince(bdLocation.getProvince());
    }
    if (bdLocation.getDistrict() != null) {
      result.setDistrict(bdLocation.getDistrict());
    }
    if (bdLocation.getStreet() != null) {
      result.setStreet(bdLocation.getStreet());
    }
    if (bdLocation.getStreetNumber() != null) {
      result.setStreetNumber(bdLocation.getStreetNumber());
    }

    return result;
  }

  private void onLocationReceived(BDLocation bdLocation) {
    // Stopping first unregisters the listener, so no further fix from this run reaches here.
    this.stopLocate();
    this.logLocationDetails(bdLocation);

    LocationInfo locationInfo =
        (bdLocation != null) ? this.convertLocation(bdLocation) : null;

    // Only a complete, in-range location replaces lastLocation, yet an incomplete one still
    // reaches callbacks as a success. Failure is reported only when the SDK gave no location.
    if ((locationInfo != null) && locationInfo.isValid()) {
      this.lastLocation = locationInfo;
    }

    ArrayList<LocationCallback> cbList = null;
    if (this.coordTypeGcj02.equals(this.currentFlag)) {
      cbList = this.gcjCallbacks;
    } else if (this.coordTypeBd09ll.equals(this.currentFlag)) {
      cbList = this.bd09llCallbacks;
    }

    if (cbList == null) {
      this.logMessage("error :cblist null");
    } else
    /* 逐个回调所有的callback,使callback得到通知 */
    {
      // size is read on every pass, so a callback that requests again during notification lands in
      // this same list and also gets this result before the list is cleared. Its own startLocate
      // call is refused because currentFlag is still set.
      for (int i = 0; i < cbList.size(); i++) {
        notifyCallback(cbList.get(i), locationInfo);
      }
      cbList.clear();
    }

    // currentFlag is cleared only after notification and before locateNext, which lets locateNext
    // start the next run.
    this.currentFlag = null;

    /* 继续定位下一坐标系 */
    this.locateNext();
  }

  /**
   * 进行下一次坐标定位
   */
  private void locateNext() {
    this.logMessage("nextlocate");
    // gcj02 waiters are served before bd09ll ones. With both queues empty, the client stays
    // stopped.
    if ((this.gcjCallbacks != null) && (this.gcjCallbacks.size() > 0)) {
      this.logMessage("next locate gc");
      this.startLocate(this.coordTypeGcj02);
    } else if ((this.bd09llCallbacks != null)
        && (this.bd09llCallbacks.size() > 0)) {
      this.logMessage("next locate map");
      this.startLocate(this.coordTypeBd09ll);
    }
  }

  /**
   * 通知callback
   * 
   * @param cb
   * @param locationInfo
   */
  private void notifyCallback(LocationCallback cb, LocationInfo locationInfo) {
    if (cb != null) {
      if (locationInfo == null) {
        cb.onFailure();
      } else {
        cb.onSuccess(locationInfo);
      }
    }
  }

  private void logMessage(String s) {
    Log.d("LocationManager", s);
  }

  private void logLocationDetails(BDLocation location) {
    if (location == null) {
      this.logMessage("located fail");
      return;
    }

    StringBuffer sb = new StringBuffer(256);

    sb.append("time : ");
    sb.append(location.getTime());
    sb.append("\nerror code : ");
    sb.append(location.getLocType());
    sb.append("\nlatitude : ");
    sb.append(location.getLatitude());
    sb.append("\nlontitude : ");
    sb.append(location.getLongitude());
    sb.append("\nradius : ");
    sb.append(location.getRadius());
    sb.append("\nspeed : ");
    sb.append(location.getSpeed());
    sb.append("\nsatellite : ");

    sb.append("\nprovince : ");
    sb.append(location.getProvince());
    sb.append("\ncity : ");
    sb.append(location.getCity());
    sb.append("\ncityCode : ");
    sb.append(location.getCityCode());
    sb.append("\ndistrict :");
    sb.append(location.getDistrict());
    sb.append("\nstreet :");
    sb.append(location.getStreet());
    sb.append("\nstreetnumber :");
    sb.append(location.getStreetNumber());
    sb.append("\naddr : ");
    sb.append(location.getAddrStr());

    sb.append("\nOperators : ");

    sb.append(location.getOperators());
    sb.append(location.getSatelliteNumber());
    // A type label is added only for GPS and network fixes.
    if (location.getLocType() == BDLocation.TypeGpsLocation) {
      sb.append("\nlocType: ");
      sb.append("gps");
    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
      sb.append("\nlocType: ");
      sb.append("netWork");
    }

    logMessage(sb.toString());
  }
}
