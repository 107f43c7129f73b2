/*
 * Static helpers shared across the app: version and channel lookup, date parsing and formatting,
 * phone dialing, static map URLs, circular avatars, response status checks and running-task
 * queries. Most methods stand alone, but a few chain: loadAvatar passes each loaded bitmap through
 * toCircleBitmap into toCircleBitmapSized, isSuccessResponse reads getStatusCode, and
 * getDateAfterDays formats through formatYmd. Lookup and parse failures are printed and replaced
 * by fallback values instead of being thrown: "0" for getVersionName, -1 for getVersionCode and
 * getStatusCode, null for parseDateTime. The private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.reserve.date.VDate;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    private static final String TAG = AppUtils.class.getSimpleName();
    public static boolean debugMode;

    private AppUtils() {

    }

    public static String getInstallChannel(Context context) {
        String channelStr = ChannelUtils.getChannel(context, "InstallChannel");
        // A null channel from ChannelUtils becomes the empty string, so callers can concatenate or
        // compare the result without a null check.
        return channelStr == null ? "" : channelStr;
    }

    public static String getChannel(Context context) {
        return getInstallChannel(context);
    }

    public static void callPhone(Context context, String phoneNum) {
        dialPhone(context, phoneNum);
    }

    public static boolean shouldStartMainActivity(Activity activity) {
        // True only when the activity is the root of its task, so no other activity of that task
        // lies beneath it.
        return activity.isTaskRoot();
    }

    /**
     * Get this application's package info.
     *
     * @param context application context
     * @return package info of this application
     */
    private static PackageInfo getPackageInfo2(Context context) throws Exception {
        PackageManager manager = context.getPackageManager();
        // Flag 0 asks for the basic package fields only; a lookup failure is thrown to the
        // callers, which catch it as a plain Exception.
        return manager.getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName(Context context) {
        String name = "0";
        try {
            // "0" stays as the result when the lookup throws.
            name = getPackageInfo2(context).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 保留一位小数
     */
    public static String formatDecimal(double _d){
        // The pattern keeps exactly one fraction digit and at least one integer digit, rounding
        // with DecimalFormat's default HALF_EVEN mode: 3.14159 gives "3.1", 5 gives "5.0", 0.25
        // gives "0.2". The decimal separator follows the default locale.
        return new DecimalFormat("######0.0").format(_d);
    }

    public static int getVersionCode(Context context) {
        int code = -1;
        try {
            code = getPackageInfo2(context).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 是否需要更新
     *
     * @return versionName1 是否大于 versionname2
     */
    public static boolean isVersionNewer(String versionName1, String versionName2) {
        // Parts are compared as integers, so "1.10" is newer than "1.9" (10 > 9) and "2.0.1" is
        // newer than "2.0"; equal versions such as "1.0" and "1.0.0" end up false. A null argument
        // gives false, and a part that is not a plain integer makes Integer.parseInt throw
        // NumberFormatException to the caller.
        if (versionName1 == null || versionName2 == null) {
            return false;
        }

        String[] versions1 = versionName1.split("\\.");
        String[] versions2 = versionName2.split("\\.");

        // Missing trailing parts of the shorter version count as 0
        if (versions1.length == versions2.length) {
            for (int j = 0; j < versions1.length; j++) {
                if (Integer.parseInt(versions1[j]) > Integer.parseInt(versions2[j])) {
                    return true;
                } else if (Integer.parseInt(versions1[j]) < Integer.parseInt(versions2[j])) {
                    return false;
                }
            }
        } else if (versions1.length > versions2.length) {
            for (int j = 0; j < versions1.length; j++) {
                int m = j > versions2.length - 1 ? 0 : Integer.parseInt(versions2[j]);
                if (Integer.parseInt(versions1[j]) > m) {
                    return true;
                } else if (Integer.parseInt(versions1[j]) < m) {
                    return false;
                }
            }
        } else if (versions1.length < versions2.length) {
            for (int j = 0; j < versions2.length; j++) {
                int m = j > versions1.length - 1 ? 0 : Integer.parseInt(versions1[j]);
                if (m > Integer.parseInt(versions2[j])) {
                    return true;
                } else if (m < Integer.parseInt(versions2[j])) {
                    return false;
                }
            }
        }

        // Reached only when every compared part is equal.
        LogUtils.logError(TAG, "return false");
        return false;
    }

    public static int dpToPx(Context context, float dpValue) {
        // A null context yields 0. Adding 0.5 before the int cast rounds to nearest: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        if (context == null) {
            return 0;
        }

        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static Date parseDateTime(String dateTimeString) {

        Date date = null;
        // Null input returns null, and text that does not match yyyy-MM-dd HH:mm:ss is printed and
        // also returns null; parsing uses the default time zone.
        if (dateTimeString != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                date = format.parse(dateTimeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return date;
    }

    public static void dialPhone(Context context, String phoneNum) {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        context.startActivity(intent);
    }

    public static String formatDateByStyle(int formatStyle, Date date) {
        String formattedString = null;
        // Style 1 gives a dashed date, 2 a date with Chinese year, month and day marks, 3 a
        // 14-digit yyyyMMddHHmmss stamp, and 4 the Chinese date with time; any other style, or a
        // null date, returns null.
        if (date != null) {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            SimpleDateFormat format3 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            SimpleDateFormat format4 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
            switch (formatStyle) {
                case 1:
                    formattedString = format1.format(date);
                    break;
                case 2:
                    formattedString = format2.format(date);
                    break;
                case 3:
                    formattedString = format3.format(date);
                    break;
                case 4:
                    formattedString = format4.format(date);
            }
        }
        return formattedString;
    }

    public static VDate parseDate(String yyyyMMdd) {
        VDate vDate = null;
        // A null string gives null, but an unparseable string still builds a VDate, from a null
        // Date.
        if (yyyyMMdd != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = null;
            try {
                date = format.parse(yyyyMMdd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            vDate = new VDate(date);
        }

        return vDate;
    }

    /**
     * 生成百度静态地图url, 以给定经纬度为中心并加标记
     */
    public static String baiduStaticMapUrl(Context context, String lat, String lng) {

        int mapWidth;
        // Width is the screen width capped at 1024 px, and height keeps 16:9 by integer division:
        // a 1080 px screen gives 1024 x 576, and a 720 px screen gives 720 x 405.
        if (ScreenUtils.getScreenWidth(context) > 1024) {
            mapWidth = 1024;
        } else {
            mapWidth = ScreenUtils.getScreenWidth(context);
        }

        int mapHeight = mapWidth * 9 / 16;

        int zoomLevel = 15;
        // Baidu takes longitude before latitude, so lng comes first in both center and markers;
        // markerStyles supplies a custom icon image for the marker.
        String url = "http://api.map.baidu.com/staticimage?" + "width=" + mapWidth + "&height=" + mapHeight + "&center="
                + lng + "," + lat + "&zoom=" + zoomLevel + "&markers=" + lng + "," + lat
                + "&markerStyles=-1,"+"http://cdnpic.hotelapp.example/upload/appmap/icon_and.png,"+"-1";

        LogUtils.logDebug(TAG, "Baidu map url: " + url);
        Log.i("url","-------"+url);
        return url;
    }

    /**
     * 生成google静态地图url, 以给定经纬度为中心
     */
    public static String googleStaticMapUrl(Context context, String lat, String lng) {

        int mapWidth;
        if (ScreenUtils.getScreenWidth(context) > 1024) {
            mapWidth = 1024;
        } else {
            mapWidth = ScreenUtils.getScreenWidth(context);
        }

        int mapHeight = mapWidth * 9 / 16;

        int zoomLevel = 15;
        // Google takes latitude before longitude, the reverse of the Baidu URL, and size as
        // WIDTHxHEIGHT; no marker is added.
        String url = "http://maps.google.cn/maps/api/staticmap?" + "center=" + lat + "," + lng + "&zoom=" + zoomLevel + "&size=" + mapWidth + "x" + mapHeight;

        LogUtils.logDebug(TAG, "Baidu map url: " + url);

        return url;
    }

    /**
     * 全角字符转半角
     */
    public static String toHalfWidth(String QJstr) {
        // QJstr must be non-null. Full-width forms U+FF01 to U+FF5E move down by 65248 (0xFEE0) to
        // ASCII 0x21 to 0x7E, so U+FF21 becomes 'A' (0x41), and the ideographic space U+3000
        // becomes a plain space; every other char is kept.
        char[] chars = QJstr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    public static boolean isRootActivityOnTop(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Only the front task is fetched; the result is true when its top activity has the same
        // class name as its base activity.
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        if (rti != null) {
            String baseActivity = rti.get(0).baseActivity.getClassName();
            String topActivity = rti.get(0).topActivity.getClassName();
            return baseActivity.equals(topActivity);
        }
        return false;
    }

    public static String getDateAfterDays(int days) {
        // The 1000l literal makes the whole product long; in int arithmetic, 30 days
        // (2,592,000,000 ms) would overflow past 2,147,483,647. Negative days give past dates.
        Date date = new Date(System.currentTimeMillis() + 1000l * 60 * 60 * 24 * days);
        return formatYmd(date);
    }

    public static Typeface getThinTypeface(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "lansator_thin.ttf");
    }

    public static String formatYmd(Date date) {
        VDate date1 = new VDate(date);
        // Joins VDate's year, month and day with dashes exactly as its getters return them.
        return date1.getYear() + "-" + date1.getMonth() + "-" + date1.getDay();
    }

    public static void loadAvatar(@Nullable String url, final ImageView imageView) {
        // Images are cached in memory and on disk and decoded as ARGB_8888, the same config
        // toCircleBitmapSized uses for its output.
        DisplayImageOptions options = new DisplayImageOptions.Builder().
        showImageOnLoading(R.drawable.comment_avater).cacheInMemory(true).cacheOnDisk(true).
        bitmapConfig(Bitmap.Config.ARGB_8888).build();

        // loadImage is not bound to imageView, so the view changes only in onLoadingComplete; a
        // failed or cancelled load leaves it as it was.
        ImageLoader.getInstance().loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    imageView.setImageBitmap(toCircleBitmap(loadedImage));
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return toCircleBitmapSized(bitmap, 100);
        }
        return null;
    }

    public static Bitmap toCircleBitmapSized(Bitmap bitmap, int targetWidth) {
        // The size is doubled first, so toCircleBitmap's 100 produces a 200 x 200 px result.
        targetWidth *= 2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Center-crops to a square of the shorter side: for 300 x 500, the y offset is (500 - 300)
        // / 2 = 100, keeping a 300 x 300 square.
        if (height > width) {
            bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
        } else if (height < width) {
            bitmap = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height, height);
        }

        // Scales only when the square is not already the target size; filter=true smooths the
        // resampling.
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetWidth) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetWidth, true);
        }

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // Clears the canvas to transparent so pixels outside the circle stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        // Draws an opaque anti-aliased disc with a radius of half the width. SRC_IN then keeps the
        // bitmap's pixels only where the disc is, which gives the round crop. The mode must be set
        // after the disc is drawn, or the disc itself would be masked against the empty canvas.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static int getStatusCode(String response) {
        // -1 remains when the text is not JSON or has no "status" readable as an int;
        // isSuccessResponse counts only status 0 as success.
        int statusCode = -1;
        try {
            JSONObject jsonObject = new JSONObject(response);
            statusCode = jsonObject.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statusCode;
    }

    public static final boolean isSuccessResponse(String response) {
        return getStatusCode(response) == 0;
    }

    /**
     * 程序是否在前台运行
     */
    public static boolean isAppRunningForeground(Activity activity) {
        final String packageName = getPackageName(activity);
        final String topActivityClassName = getTopActivityClassName(activity);
        System.out.println("packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);

        // The check is a plain string prefix: the front task's top activity class name must start
        // with this app's package name.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }
    }

    /**
     * 获取栈顶Activity
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null) {
            return tasks.get(0).topActivity.getClassName();
        } else {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void scanMediaFile(Context context, String filePath) {
        Uri uri = Uri.parse("file://" + filePath);
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        context.sendBroadcast(scanIntent);
    }

    public static String getExternalDataDir(Context context) {
        String packageName = context.getPackageName();
        // Only builds the path string; the directory is neither created nor checked.
        String externalDataDir = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName;
        return externalDataDir;
    }

    /**
     * 获取当月第一天凌晨2:00的时间秒数
     */
    public static long getMonthStartSeconds() {
        // Moves the current time to day 1 of this month at 02:00:00 in the default time zone.
        // Milliseconds are left unchanged, but dividing by 1000 drops them, so the result is whole
        // epoch seconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 2);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTime().getTime() / 1000;
    }
}
