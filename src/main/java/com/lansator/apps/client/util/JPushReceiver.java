/*
 * Receives push broadcasts, logs each one with all its extras, and acts only when the user opens a
 * notification; every other action is only logged. On that action the alert text is parsed as
 * JSON, and its code field picks a screen: 1 opens the apartment list for a city, 2 the room
 * detail for a hotel and room, 3 a web page with a title, and 4 the main activity. Each launch
 * adds FLAG_ACTIVITY_NEW_TASK because it starts from a receiver's context rather than from an
 * activity. The broadcast's context is kept in a field so handleNotification can launch from it.
 */
package com.lansator.apps.client.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.promotion.WebViewActivity;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.PushTagManager;

public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Overwritten at the start of every onReceive and read by handleNotification, which runs
	 * within that same call.
	 */
	private Context appContext ;
	@Override
	public void onReceive(Context context, Intent intent) {
		// The broadcast is expected to carry extras, because extrasToString walks the bundle's
		// keys before any branch runs.
		Bundle bundle = intent.getExtras();
		appContext = context ;
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));
		
		if (PushTagManager.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(PushTagManager.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
					
		} else if (PushTagManager.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(PushTagManager.EXTRA_MESSAGE));

			
		} else if (PushTagManager.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(PushTagManager.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (PushTagManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			String message = bundle.getString(PushTagManager.EXTRA_ALERT);
			Log.d("JPush", message);
			handleNotification(message);
		} else if (PushTagManager.ACTION_RICH_PUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(PushTagManager.EXTRA_ALERT));
				
		} else if (PushTagManager.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(PushTagManager.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	//处理通知
	private void handleNotification(String message){
		JSONObject jsonObject = null ;
		try {
			jsonObject = new JSONObject(message);
			String code = jsonObject.getString("code");
			LogUtil.logInfo("JPush", "code: " + code);
			Intent intentMain = null ;
			// Codes other than 1 to 4 match no case, so nothing is launched. A missing key throws
			// JSONException, which is caught below and skips the launch. A non-numeric code throws
			// NumberFormatException, which that catch does not cover.
			switch (Integer.parseInt(code)) {
				//进入指定城市的搜索结果页面
				case 1:
					String cityName = jsonObject.getString("cityName");
					String cityId = jsonObject.getString("cityId");
					SearchParamsDTO searchParamsDTO = new SearchParamsDTO();
					searchParamsDTO.setCityName(cityName);
					searchParamsDTO.setCityId(cityId);
					intentMain = new Intent(appContext.getApplicationContext(),
							ApartmentListActivity.class);
					// The DTO travels as a Serializable extra with only cityName and cityId
					// filled; every other search field keeps its default.
					intentMain.putExtra("type",1);
					intentMain.putExtra("dto", searchParamsDTO);
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					LogUtil.logInfo("JPush", "start activity apartment list" + searchParamsDTO);
					appContext.startActivity(intentMain);
					break;
				//进入房型详情页面
				case 2:
					String hotelId = jsonObject.getString("hotelId");
					String roomId = jsonObject.getString("roomId");

					HouseParamsDTO dto = new HouseParamsDTO();
					// hotelId and roomId arrive as strings and are parsed to int. For example,
					// "12" and "34" give apartment id 12 and room id 34.
					dto.setApartment_id(Integer.parseInt(hotelId));
					dto.setRoom_id(Integer.parseInt(roomId));
					intentMain = new Intent(appContext, ApartmentDetailActivity.class);
					intentMain.putExtra("dto",dto);
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					appContext.startActivity(intentMain);
					break;
				//h5网页
				case 3:
					intentMain = new Intent(appContext, WebViewActivity.class);
					String title = jsonObject.getString("title");
					// An empty title string falls back to the default label before it is put in
					// the Intent.
					if ( title == null || title.equals("")){
						title = "活动促销";
					}
					intentMain.putExtra("title",title);
					intentMain.putExtra("url",jsonObject.getString("url"));
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(intentMain);
					break;
				// Code 4 starts MainActivity with no extras.
				case 4:
					intentMain = new Intent(appContext.getApplicationContext(),
							MainActivity.class);
					intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(intentMain);
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 打印所有的 intent extra 数据
	private static String extrasToString(Bundle bundle) {
		// The notification id is read as an int and the connection flag as a boolean, the types
		// onReceive uses for them. Every other key is read as a string, so a non-string value
		// prints as null.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(PushTagManager.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(PushTagManager.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
