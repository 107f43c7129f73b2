/*
 * Asks the server for the latest app version and passes the result to a VersionCallback. A success
 * saves the version number and download URL in the "navigation" preferences. Both outcomes record
 * an isSuccess flag in "GetupDate", the same file UpdateHelper writes. Socket timeouts are retried
 * a limited number of times before the failure callback runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.VersionDTO;
import com.squareup.okhttp.Request;

public class VersionChecker {
	private static final String TAG = VersionChecker.class.getSimpleName();

	private Context context;
	private VersionCallback callback;
	/**
	 * Counts retries over the checker's whole lifetime and is never reset, so calling
	 * checkVersion() again after timeouts gets fewer retries.
	 */
	private int retryCount = 0;

	public interface VersionCallback {
		void onVersionChecked(VersionDTO.DataEntity versionDto);

		void onCheckFailed();
	}

	public VersionChecker(Context context, VersionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public void checkVersion() {
		requestVersion();
	}

	private void requestVersion() {
		RequestParams params = new RequestParams();
		params.put("client", Integer.valueOf(1));
		params.put("channel_key", "test");
		new HttpClient(context).post(ServerCfg.HOSTNEW, "base/app_get_new_version", params, new ResponseCallback<VersionDTO>() {
			@Override public void onSuccess(VersionDTO response) {
				handleVersion(response);
			}

			public void handleVersion(VersionDTO versionDto) {
				SharedPreferences sp = context.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isSuccess", true);
				editor.apply();

				// Only status 0 with data stores the version info. onVersionChecked runs on every
				// success, possibly with null data.
				if (versionDto.getStatus() == 0) {
					if (versionDto.getData() != null) {
						VersionDTO.DataEntity serverVersion = versionDto.getData();
						LogUtils.logError(TAG, "net: " + serverVersion.getApp_version_id() + " ,local: " + ChannelUtils.getInstallChannel(context));
						saveVersionInfo(context, versionDto.getData().getVersion_no(), versionDto.getData().getDownload_url());
					}
				}
				callback.onVersionChecked(versionDto.getData());
			}

			@Override public void onFailure(Request error, Exception e) {
				super.onFailure(error, e);
				LogUtils.logError(TAG, "check version fail,Exception: " + e.toString());

				SharedPreferences sp = context.getSharedPreferences("GetupDate", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("isSuccess", false);
				editor.apply();

				// retry up to three times on timeouts only
				if (retryCount < 3 && e.getClass().getSimpleName().equals("SocketTimeoutException")) {
					retryCount++;
					requestVersion();
				} else {
					callback.onCheckFailed();
				}
			}
		});
	}

	public static void saveVersionInfo(Context context, String versionName, String url) {
		SharedPreferences sp = context.getSharedPreferences("navigation", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("versionName", versionName);
		editor.putString("downloadUrl", url);
		editor.apply();
	}

}
