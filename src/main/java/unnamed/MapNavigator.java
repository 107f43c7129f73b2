/*
 * Opens a location in an external map app. Baidu Map gets the coordinates as they are given,
 * through an intent: URI. Amap first gets them converted by the two bd09ToGcj02 methods, which
 * each repeat the same computation and return its longitude part or its latitude part.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

/**
 *
 * 地图导航辅助
 */
public class MapNavigator {

    private static final String TAG = MapNavigator.class.getSimpleName();

    private Context context;

    public MapNavigator(Context context) {
        this.context = context;
    }

    /**
     * 百度地图坐标bd09转国测局坐标gcj02,后者用于高德
     */
    private static final double x_pi = 52.35987755982988;
    /**
     * 百度坐标转国测局坐标经度
     */
    public static double bd09ToGcj02Lng(double lat, double lon) {
        // Latitude comes first in the arguments. The point is shifted by fixed offsets, its polar
        // radius and angle get small sine and cosine corrections, and the cosine part is returned
        // as longitude; bd09ToGcj02Lat returns the sine part instead.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return z * Math.cos(theta);
    }
    /**
     * 百度坐标转国测局坐标纬度
     */
    public static double bd09ToGcj02Lat(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        return z * Math.sin(theta);
    }

    public static void openBaiduMap(Context context, double lat, double lot,String name,String address) {
        try {
            // The name and address are URI-encoded; an intent string that cannot be parsed is
            // caught and reported with a toast.
            Intent intent = Intent.getIntent("intent://map/marker?location="+lat+","+lot+"&title="+Uri.encode(name)+"&content="+Uri.encode(address)+"&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToast(context,"百度地图调启失败");
        }

    }

    public static void openAmap(Context context, double lat, double lot,String name) {
        // 高德坐标
        double gLon = MapNavigator.bd09ToGcj02Lng(lat, lot);
        double gLat = MapNavigator.bd09ToGcj02Lat(lat, lot);

        // 构造 URI
        StringBuilder b = new StringBuilder();
        b.append("androidamap://viewMap?");
        b.append("sourceApplication=").append("示例应用");
        b.append("&poiname=").append(name);
        b.append("&lat=").append(gLat);
        b.append("&lon=").append(gLon);
        b.append("&dev=").append(0);

        // 启动外部 Activity
        Uri geoUri = Uri.parse(b.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
        // Limiting the intent to the Amap package means only that app handles the view URI.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
