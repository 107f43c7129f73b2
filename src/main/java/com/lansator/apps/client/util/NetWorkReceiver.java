/*
 * Watches connectivity broadcasts for MainActivity and runs an app-update check when the network
 * returns after both Wi-Fi and mobile were seen down. checkAppUpdate asks VersionChecker for the
 * latest version. If the app is in the foreground, the answer goes to showUpdate; otherwise it is
 * saved as JSON in the GetupDate preferences with isShowed set to false. The static showUpdate
 * compares the reported version with the installed one to decide whether a dialog appears and
 * whether it is forced. The per-instance wasDisconnected flag links an outage to the next
 * reconnect.
 */
package com.lansator.apps.client.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;

import com.lansator.apps.client.LansatorApplication;
import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.returndto.VersionDTO;
import com.google.gson.Gson;

import unnamed.AppUtils;
import unnamed.ChannelUtils;
import unnamed.UpdateHelper;
import unnamed.VersionChecker;

public class NetWorkReceiver extends BroadcastReceiver {

    //网络曾经全部断开时为 1
    private int wasDisconnected;

    private MainActivity mainActivity;

    public NetWorkReceiver(MainActivity mainActivity){
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both states stay null when the ConnectivityManager or a network type is unavailable. A
        // null state makes the first two branches false, and a null Wi-Fi state rules out the
        // third as well, so nothing happens.
        State wifiState = null;
        State mobileState = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null){
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null){
                wifiState = networkInfo.getState();
            }
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null){
                mobileState = networkInfo.getState();
            }
        }

        //wifi移动都没连接
        if (wifiState != null && mobileState != null
                && State.CONNECTED != wifiState
                && State.CONNECTED != mobileState) {
            wasDisconnected = 1;
        } else if ((wifiState != null && mobileState != null
                && State.CONNECTED != wifiState)//wifi没有连接
                && State.CONNECTED == mobileState){//移动网络连接
            // For example, after a broadcast with both networks DISCONNECTED sets the flag to 1, a
            // later one with mobile CONNECTED and Wi-Fi not connected resets it to 0 and runs one
            // non-forced check.
            if (wasDisconnected == 1) {
                wasDisconnected = 0;
                checkAppUpdate(false);
            }
        }else if (wifiState != null && State.CONNECTED == wifiState) {//wifi网络连接
            if (wasDisconnected == 1){
                wasDisconnected = 0;
                checkAppUpdate(false);
            }
        }
    }

    /**
     * 更新弹窗. MainActivity runs it once at start with always true.
     */
    public void checkAppUpdate(boolean always){
        SharedPreferences sp = this.mainActivity.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
        // Otherwise, when "isSuccess" in the "GetupDate" preferences is true, no check runs. It
        // defaults to false.
        boolean isSuccess = sp.getBoolean("isSuccess",false);
        if (always || !isSuccess) {

            // The cast assumes the application object is a LansatorApplication. The dialog targets
            // the activity it reports as current, or mainActivity when that is null.
            LansatorApplication lansatorApplication = (LansatorApplication) mainActivity.getApplicationContext();
            Activity currentActivity = lansatorApplication.getCurrentActivity();
            final Activity targetActivity =
                    currentActivity == null ? mainActivity : currentActivity;

            VersionChecker versionChecker = new VersionChecker(targetActivity, new VersionChecker.VersionCallback() {
                @Override
                public void onVersionChecked(VersionDTO.DataEntity data) {

                    // Foreground state is checked when the answer arrives, not when the check
                    // started.
                    boolean isAppRunningForeground = AppUtils.isAppRunningForeground(targetActivity);

                    if (isAppRunningForeground) {
                        showUpdate(targetActivity, data);
                    } else {
                        SharedPreferences sp = mainActivity.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        // isShowed is reset to false, and upDateResponse holds the answer
                        // serialized by Gson. apply writes to disk asynchronously.
                        edit.putBoolean("isShowed",false);
                        Gson gson = new Gson();
                        String dataStr = gson.toJson(data, VersionDTO.DataEntity.class);;
                        edit.putString("upDateResponse",dataStr);
                        edit.apply();
                    }
                }

                @Override
                public void onCheckFailed() {

                }
            });
            versionChecker.checkVersion();//检查更新
        }
    }

    /**
     * Shows a found update by the rules below, both for the receiver's answer and for one that
     * MainActivity kept from the background.
     */
    public static void showUpdate(Activity targetActivity, VersionDTO.DataEntity data) {
        // Nothing happens when data is null or when isVersionNewer does not report version_no as
        // newer than the installed version name.
        if (data != null && AppUtils
                .isVersionNewer(data.getVersion_no(), ChannelUtils.getCurrentVersionName(targetActivity))){
            boolean isForceUpdate = false;
            // The update is forced when is_force_update is 0, or when isVersionNewer reports
            // lowest_version_no as newer than the installed version.
            if (data.getIs_force_update() == 0 || AppUtils.isVersionNewer(data.getLowest_version_no(),
                                ChannelUtils.getCurrentVersionName(targetActivity))) {
                isForceUpdate = true;
            }
            UpdateHelper updateHelper = new UpdateHelper(targetActivity, data.getDownload_url(), isForceUpdate);
            // A non-forced dialog is skipped when UpdateHelper reports this version_no as already
            // shown; a forced one is shown every time.
            if (!isForceUpdate) {
                if (!updateHelper.isUpdateShown(data.getVersion_no())) {
                    updateHelper.showUpdateDialog(data);
                }
            } else {
                updateHelper.showUpdateDialog(data);
            }
        }
    }
}
