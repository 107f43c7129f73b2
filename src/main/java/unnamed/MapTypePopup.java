/*
 * Full-screen popup that lets the user open the apartment location from MapDetailParamsDTO in
 * Baidu Map, Amap or Google Maps. show builds a fresh PopupWindow each time. While it is built,
 * the installed packages decide which choices become visible: map type 1 offers Baidu and Amap,
 * and type 2 offers Google. Each map choice opens the map through MapNavigator or a view intent
 * and then dismisses. popupShowing stays true from show until dismiss or the dismiss listener
 * clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.MapDetailParamsDTO;

import java.util.ArrayList;
import java.util.List;

public class MapTypePopup implements View.OnClickListener {
    private Context context;
    private PopupWindow popupWindow;
    private MapDetailParamsDTO mapdetailsdto;
    private ImageView rootImage;

    /**
     * Public so callers can check whether the popup is up; both dismiss and the dismiss listener
     * clear it.
     */
    public boolean popupShowing;
    private TextView mapType_baidu;
    private TextView mapType_amap;
    private TextView mapType_google;
    private TextView mapType_google_tip;

    public MapTypePopup(Context context, MapDetailParamsDTO mapdetailsdto) {
        this.context = context;
        this.mapdetailsdto = mapdetailsdto;
    }

    public void show() {
        // Each call inflates and shows a new window; an earlier one is not reused.
        buildPopup();
        popupShowing = true;
    }

    private void buildPopup() {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_apartment_map_type, null);
        RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.popwindow_map_type_root);
        // Taps on the root that no child consumes close the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        mapType_baidu = (TextView) contentView.findViewById(R.id.map_type_baidu);
        mapType_google = (TextView) contentView.findViewById(R.id.map_type_google);
        mapType_amap = (TextView) contentView.findViewById(R.id.map_type_amap);
        mapType_google_tip = (TextView) contentView.findViewById(R.id.map_type_google_tip);

        // Must run after the four text views are found, because it changes their visibility.
        getUserInstalledPackages(context);


        mapType_baidu.setOnClickListener(this);
        mapType_google.setOnClickListener(this);
        mapType_amap.setOnClickListener(this);

        rootImage = (ImageView) contentView.findViewById(R.id.map_type_root_image);

        // The card is the screen width less 40dp, and its height is 6.8/5 of that width; on a
        // 1080px screen where 40dp is 120px, this gives 960 by 1305 px after truncation.
        int maxWidth = ScreenUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 40.0F);
        int maxHeight = (int) (maxWidth * 6.8 / 5.0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, maxHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.findViewById(R.id.map_type).setLayoutParams(params);
        ((Activity) context).getWindow().getDecorView().destroyDrawingCache();
        ((Activity) context).getWindow().getDecorView().setDrawingCacheEnabled(true);
        ((Activity) context).getWindow().getDecorView().buildDrawingCache();
        contentView.findViewById(R.id.map_type_cancel).setOnClickListener(this);
        // The window covers the full width and the full screen height, takes focus, and has a
        // transparent background, so the backdrop comes from the content itself.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtils.getScreenHeight(context));
        PaintDrawable background = new PaintDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(background);
        popupWindow.showAtLocation((View) contentView.findViewById(R.id.map_type_root_image), Gravity.START | Gravity.TOP, 0, 0);
        popupWindow.setClippingEnabled(false);//设置为false时弹窗才能扩大到状态栏
        // The root image is filled with the popwindow_transparent_1 color and acts as the backdrop
        // behind the card.
        rootImage.setImageDrawable(new ColorDrawable(context.getResources().getColor(R.color.popwindow_transparent_1)));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Latitude and longitude are parsed before the switch, so they must be numeric strings
        // even when Cancel is tapped.
        final double dlat = Double.parseDouble(mapdetailsdto.getLatitude());
        final double dlong = Double.parseDouble(mapdetailsdto.getLongitude());
        switch (view.getId()) {
            case R.id.map_type_baidu:
                MapNavigator.openBaiduMap(context, dlat, dlong, mapdetailsdto.getApartmentName(), mapdetailsdto.getAddress());
                dismiss();
                break;
            case R.id.map_type_amap:
                MapNavigator.openAmap(context, dlat, dlong, mapdetailsdto.getApartmentName());
                dismiss();
                break;
            case R.id.map_type_google:
                // Google opens through a plain view intent on a web URL, with the apartment name
                // in parentheses after the coordinates.
                Intent intent_google = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + dlat + "," + dlong + "(" + mapdetailsdto.getApartmentName() + ")"));
                context.startActivity(intent_google);

                dismiss();
                break;
            case R.id.map_type_cancel:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupShowing = false;
        }
    }


    private List<PackageInfo> getUserInstalledPackages(Context context) {
        List<PackageInfo> userPacks = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic package info only.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo pi = installedPackages.get(i);
            LogUtils.logError("map type", pi.applicationInfo.packageName);

            // This loop only makes views visible and never hides them, so choices that are not
            // shown keep the state the layout gives them. Baidu and Amap need map type 1 and their
            // package installed; for example, with type 1 and only Amap installed, only the Amap
            // choice appears.
            if (pi.applicationInfo.packageName.equals("com.baidu.BaiduMap") && mapdetailsdto.getMapType() == 1) {
                mapType_baidu.setVisibility(View.VISIBLE);
            }
            if (pi.applicationInfo.packageName.equals("com.autonavi.minimap") && mapdetailsdto.getMapType() == 1) {
                mapType_amap.setVisibility(View.VISIBLE);
            }
            // Type 2 shows Google and its tip whatever the package is, but the check runs inside
            // the loop, so at least one package must be listed.
            if (mapdetailsdto.getMapType() == 2) {
                mapType_google.setVisibility(View.VISIBLE);
                mapType_google_tip.setVisibility(View.VISIBLE);
            }

            // 判断是否为系统预装的应用
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                // 非系统应用
                userPacks.add(pi);
            }

        }
        return userPacks;
    }
}
