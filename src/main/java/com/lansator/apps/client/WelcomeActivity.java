/*
 * Splash screen that first checks for phone-state and fine-location permissions, then lays out its
 * logo, title and version label relative to screen height, starts the location, analytics and
 * sharing SDKs, and after one second moves on. checkPermissions either calls initViews directly or
 * requests the permissions, and the result callback then calls initViews. initViews posts message
 * 0 to the handler with a delay. The handler opens the navigation screen once per version name, as
 * recorded in the "navigation" preferences, and otherwise opens MainActivity with any deep-link
 * booking parameters; either way the activity then finishes itself.
 */
package com.lansator.apps.client;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.navigation.NavigationActivity2;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.umeng.analytics.Dplus;

import java.util.HashSet;
import java.util.Set;

import unnamed.PushTagManager;
import unnamed.TagCallback;
import unnamed.AppUtils;
import unnamed.PermissionUtils;
import unnamed.ScreenUtils;
import unnamed.LogUtils;
import unnamed.LocationManager;

public class WelcomeActivity extends Activity {
    private ImageView logoView, titleView;
    private TextView versionView;
    private final static String TAG = WelcomeActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        checkPermissions();
    }

    private void initViews(){
        logoView = (ImageView) findViewById(R.id.welcome_logo);
        titleView = (ImageView) findViewById(R.id.welcome_text);
        versionView = (TextView) findViewById(R.id.welcome_version);

        // The logo is an 80dp square whose top margin is a quarter of the screen height, so a
        // 1920px-tall screen gives a 480px margin.
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(this, 80f), AppUtils.dpToPx(this, 80f));
        logoParams.setMargins(0, (int) (ScreenUtils.getScreenHeight(this) * 0.25), 0, 0);
        logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logoView.setLayoutParams(logoParams);

        // The 182x26dp title sits below the logo with a margin of 5% of screen height, which is
        // 96px on a 1920px screen.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(AppUtils.dpToPx(this, 182f), AppUtils.dpToPx(this, 26f));
        titleParams.setMargins(0, (int) (ScreenUtils.getScreenHeight(this) * 0.05), 0, 0);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.BELOW, logoView.getId());
        titleView.setLayoutParams(titleParams);

        RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The version label is pinned to the parent's bottom edge with a bottom margin of 4% of
        // screen height, for example 76px on 1920px.
        versionParams.setMargins(0,0,0, (int) (ScreenUtils.getScreenHeight(this) * 0.04));
        versionParams.addRule( RelativeLayout.CENTER_HORIZONTAL );
        versionParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        versionView.setLayoutParams(versionParams);

        // A version name of "2.1" is shown as "v2.1".
        versionView.setText("v" + AppUtils.getVersionName(this));

        // Routing happens one second later in the handler's case 0. The SDK setup below runs
        // synchronously in this call, so it finishes before that message is handled.
        handler.sendEmptyMessageDelayed(0, 1000);
        initAppSdk();

        registerUserType();
        ShareSDK.initSDK(getApplicationContext());
    }

    /**
     * A Handler built without a Looper uses the Looper of the thread that creates the activity, so
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    LogUtils.logError("WelcomeActivity", "endendendend" );
                    // On the first launch of each version name, the navigation screen is shown,
                    // marked as shown, and push tags are set. Tags are therefore only set on this
                    // path.
                    if(!isNavigationShown(AppUtils.getVersionName(WelcomeActivity.this))){
                        Intent intent = new Intent(WelcomeActivity.this, NavigationActivity2.class);
                        startActivity(intent);
                        setNavigationShown(AppUtils.getVersionName(WelcomeActivity.this));
                        setupJPushTags();
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        // Deep-link parameters are attached only on the MainActivity path, not
                        // when the navigation screen is shown.
                        applyDeepLinkParams(intent);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    // Finishing removes the splash screen, so going back from the next screen does
                    // not return here.
                    finish();
                    break;
            }
        }
    };

    private void applyDeepLinkParams(Intent intent) {
        // Only VIEW intents are parsed. The query parameter r holds comma-separated apartment id,
        // room id, check-in and check-out values; for example, r=12,34,a,b gives apartment 12 and
        // room 34. With fewer than four fields nothing is added, and fields after the fourth are
        // ignored.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            String r = getIntent().getData().getQueryParameter("r");
            if (r != null) {
                String[] rs = r.split(",");
                if (rs.length > 3) {
                    String apartment_id = rs[0];
                    String room_id     = rs[1];
                    String check_in    = rs[2];
                    String check_out   = rs[3];

                    HouseParamsDTO paramsDTO = new HouseParamsDTO();
                    paramsDTO.setCheck_in(check_in);
                    paramsDTO.setCheck_out(check_out);
                    // A non-numeric first or second field adds no extra.
                    try {
                        paramsDTO.setApartment_id(Integer.valueOf(apartment_id));
                        paramsDTO.setRoom_id(Integer.valueOf(room_id));

                        intent.putExtra("ParamsDTO", paramsDTO);
                    } catch (NumberFormatException e) {
                        LogUtils.logError(TAG, "invalid deep link ids: " + r);
                    }
                }
            }
        }
    }

    private void initAppSdk() {
        // The location manager is initialised before it is asked for the last known location.
        LocationManager.getInstance().init(this);
        LocationManager.getInstance().takeLastLocation();
    }

    /**
     * The key is the version name plus a suffix, such as "2.1_isShowNavigation". It defaults to
     * false, so each new version name shows the navigation screen again. Mode 0 is MODE_PRIVATE.
     */
    public boolean isNavigationShown(String string) {
        SharedPreferences settings = getSharedPreferences("navigation", 0);
        return settings.getBoolean(string + "_isShowNavigation", false);
    }

    public void setNavigationShown(String string) {
        SharedPreferences settings = getSharedPreferences("navigation", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(string + "_isShowNavigation", true);
        // apply commits to memory at once and writes to disk asynchronously.
        editor.apply();
    }

    private void setupJPushTags() {
        // Debug builds tag the device with "test", while other builds use the version code as a
        // string, for example "15".
        if(Constant.isDebug){
            Set<String> tags = new HashSet<>();
            tags.add("test");
            PushTagManager.setTags(this, tags, new TagCallback() {
                @Override
                public void onTagResult(int i, String s, Set<String> set) {
                    LogUtils.logError(TAG, i+"jpush tag code"+s);
                }
            });
        } else {
            PushTagManager.setTags(this, String.valueOf(AppUtils.getVersionCode(this)), new TagCallback() {
                @Override
                public void onTagResult(int i, String s, Set<String> set) {
                    LogUtils.logError(TAG, i+"jpush tag code");
                }
            });
        }

    }

    public void registerUserType() {
        Object u_type = Dplus.getSuperProperty("UserType");
        // Any existing non-empty UserType super property marks the user as OldUser; a missing or
        // empty one gives NewUser.
        if (u_type!=null && !TextUtils.isEmpty(u_type.toString())) {
            Dplus.registerSuperProperty("UserType", "OldUser");
        } else {
            Dplus.registerSuperProperty("UserType", "NewUser");
        }
    }

    private void checkPermissions(){
        LogUtils.logError(TAG, "get permission");
        // initViews runs immediately only when both permissions are already held.
        if(PermissionUtils.hasPermission(this,Manifest.permission.READ_PHONE_STATE)
                &&PermissionUtils.hasPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)){
            //初始化
            initViews();
        }else{
            //未获取到权限，申请权限
            LogUtils.logError(TAG, "requestPermissions");
            // Request code 1 is the value matched in onRequestPermissionsResult.
            PermissionUtils.requestPermissions(this,new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION},1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Both outcomes call initViews, so the splash screen continues whether or not the
                // permissions were granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    initViews();
                }else{
                    initViews();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }


}
