/*
 * Builds the about screen: it shows the version label, colours the phone number, and reveals an
 * update entry only when the version name stored in the "navigation" preferences is newer than the
 * installed one. A single click handler routes every tap by view id. Two rapid-tap counters, each
 * reset when taps are more than 1000 ms apart, unlock hidden actions. Twelve quick taps on the
 * image open DeveloperActivity, and a run of quick taps on the version label first shows a
 * diagnostic toast and then opens a test apartment list.
 */
package com.lansator.apps.client.mine.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import unnamed.AppUtils;
import unnamed.ChannelUtils;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.UpdateHelper;
import unnamed.WechatShareDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Counts consecutive version-label taps no more than 1000 ms apart; onResume resets it
	 * together with lastVersionClickTime.
	 */
	private int versionClickCount = 0;

	/**
	 * Same run counting as the version label, but for the image; it is not reset in onResume and
	 * relies only on the 1000 ms gap.
	 */
	private int imageClickCount = 0;
	private long lastVersionClickTime = 0;
	private long lastImageClickTime = 0;
	private int spareCount = 0;
	private long spareTime = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initToolbar();

		TextView versionTextView = (TextView) findViewById(R.id.about_version);
		findViewById(R.id.about_image).setOnClickListener(this);
		findViewById(R.id.about_text3).setOnClickListener(this);
		findViewById(R.id.about_wechat).setOnClickListener(this);
		versionTextView.setOnClickListener(this);

		versionTextView.setText("V" + AppUtils.getVersionName(this));

		// 设置电话号码颜色为蓝色
		TextView phoneTextView = (TextView) findViewById(R.id.about_phone);
		SpannableStringBuilder spannablePhone = new SpannableStringBuilder(
				phoneTextView.getText().toString());
		// Colours from character 5 to the end, so the first five characters keep their default
		// colour; the text must have at least five characters or setSpan rejects the start index.
		spannablePhone.setSpan(new ForegroundColorSpan(getResources()
				.getColor(R.color.font_blue_normal)), 5, spannablePhone.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneTextView.setText(spannablePhone);

		// about_text2 拨打电话
		findViewById(R.id.about_text2).setOnClickListener(this);
		phoneTextView.setOnClickListener(this);
		SharedPreferences sp = getSharedPreferences(
				"navigation", Context.MODE_PRIVATE);
		// The installed version is the default, so a missing key compares equal and the update
		// entry stays hidden.
		String newVersionName = sp.getString("versionName", AppUtils.getVersionName(this));
		if (AppUtils.isVersionNewer(newVersionName, AppUtils.getVersionName(this))){
			findViewById(R.id.activity_about_update).setVisibility(View.VISIBLE);
			findViewById(R.id.activity_about_update).setOnClickListener(this);
			findViewById(R.id.about_version_icon).setVisibility(View.VISIBLE);
			// Replaces the "V"-prefixed installed version with the stored newer name exactly as
			// stored.
			versionTextView.setText(newVersionName);
		} else {
			findViewById(R.id.activity_about_update).setVisibility(View.GONE);
			findViewById(R.id.about_version_icon).setVisibility(View.GONE);
		}
		MTACfg.count(this, "关于一呆页面");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MTACfg.onPageStart(this, "关于一呆页面");
		// Resetting here means returning from the launched list, or from any other screen, starts
		// the tap run over.
		versionClickCount = 0;
		lastVersionClickTime = 0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MTACfg.onPageEnd("关于一呆页面");
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.about_toolbar);

		toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.about_image:
			// A gap over 1000 ms starts a new run at 1; otherwise the run grows, so the 12th quick
			// tap and every later one opens the developer screen.
			if (System.currentTimeMillis() - lastImageClickTime > 1000){
				imageClickCount = 1;
				lastImageClickTime = System.currentTimeMillis();
			} else {
				imageClickCount += 1;
				lastImageClickTime = System.currentTimeMillis();
			}
			if (imageClickCount > 12 || imageClickCount == 12) {
				startActivity(new Intent(this, DeveloperActivity.class));
			}
			break;
		case R.id.about_version:
			LogUtils.logError("AboutActivity", versionClickCount + "count" + lastVersionClickTime);
			// The check runs before the increment. Starting from 0, the 1st tap sets 1 and the 6th
			// tap sees 5 and shows the toast; the 8th tap sees 7 and opens the list.
			if (versionClickCount > 7 || versionClickCount == 7) {
				SearchParamsDTO paramsDTO = new SearchParamsDTO();
				paramsDTO.setCityName("南戴河");
				paramsDTO.setCityId("504");
				paramsDTO.setIsShowTest(1);
				Intent intent = new Intent(this, ApartmentListActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("dto", paramsDTO);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// Leaves without updating the counter; it is cleared when this screen resumes.
				break;
			} else if (versionClickCount == 5 ) {
				ToastUtils.showToast(this, ChannelUtils.getMetaData(this, "InstallChannel") + "/"
						+ ServerCfg.HOSTNEW + "/" + ChannelUtils.getChannelId(this) +
						"/" + (Constant.unReport ? "debug" : "not debug"));
			}
			// A gap over 1000 ms restarts the count at 1, so a slow tap after the toast begins a
			// new run.
			if (System.currentTimeMillis() - lastVersionClickTime > 1000) {
				lastVersionClickTime = System.currentTimeMillis();
				versionClickCount = 1;
			} else{
				++versionClickCount;
				lastVersionClickTime = System.currentTimeMillis();
			}
			break;
		case R.id.activity_about_update:
			SharedPreferences sp2 = getSharedPreferences(
					"navigation", Context.MODE_PRIVATE);
			// An empty string is passed on when no download URL has been stored.
			String url = sp2.getString("downloadUrl", "");
			new UpdateHelper(this, url, false).showProgress();
			break;
		case R.id.about_phone:
		case R.id.about_text2:
			AppUtils.dialPhone(this, "4000000000");
			break;
		case R.id.about_wechat:
			WechatShareDialog wechatShareDialog = new WechatShareDialog(this);
			wechatShareDialog.show();
			MTACfg.count(this, "点击微信公众号");
			break;
		default:
			break;
		}
	}

}
