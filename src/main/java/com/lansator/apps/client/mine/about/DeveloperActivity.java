package com.lansator.apps.client.mine.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.Constant;
import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.common.ui.CustomAlertDialog;
import com.lansator.apps.client.common.ui.CustomEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ToastUtils;

public class DeveloperActivity extends AppCompatActivity implements View.OnClickListener{

	private Toolbar toolbar;
	private ListView hostListView;
	private CustomEditText hostEditText;
	List<String> hostList;
	List<Integer> hostIndexes;
	HostListAdapter hostAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_developer);

		initViews();
	}

	private void initViews() {
		initToolbar();
		findViewById(R.id.set_text).setOnClickListener(this);
		hostEditText = (CustomEditText) findViewById(R.id.host_text);
		hostListView = (ListView) findViewById(R.id.hosts_list);
		final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
		if (Constant.unReport) {
			fab.setImageResource(R.drawable.childrenpark_gray);
		} else {
			fab.setImageResource(R.drawable.icon_about_lansator);
		}
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saves the negated flag and reads it back so that Constant.unReport matches what
				// is stored. apply updates the in-memory preferences at once, so the read sees the
				// new value, and the icon and toast then follow it: the grey drawable means
				// reporting is off.
				saveDebugFlag(DeveloperActivity.this, !Constant.unReport);
				loadDebugFlag(DeveloperActivity.this);
				if (Constant.unReport) {
					ToastUtils.showToast(DeveloperActivity.this, "停止上报信息");
					fab.setImageResource(R.drawable.childrenpark_gray);
				} else {
					ToastUtils.showToast(DeveloperActivity.this, "开始上报信息");
					fab.setImageResource(R.drawable.icon_about_lansator);
				}
			}
		});

		initHostsList();
	}

	private void initHostsList() {
		loadHostList();
		hostAdapter = new HostListAdapter();
		hostListView.setAdapter(hostAdapter);
		hostListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				ServerCfg serverCfg = new ServerCfg();
				// Presets always come first, so after loadHostList index i still names the host
				// just chosen, which the snackbar relies on when it reads hostList.get(i) again.
				serverCfg.saveHost(DeveloperActivity.this, hostList.get(i));
				serverCfg.setHost(DeveloperActivity.this);
				loadHostList();
				hostAdapter.notifyDataSetChanged();
				Snackbar snackbar = Snackbar
						.make(view, "设置host为：" + hostList.get(i), Snackbar.LENGTH_LONG)
						.setAction("Action", null);
				View snackbarView = snackbar.getView();
				snackbarView.setBackgroundColor(Color.rgb(100, 149, 237));
				snackbar.show();
			}
		});
	}

	private void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.developer_tool_bar);
		toolbar.setTitle("设置");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(R.drawable.icon_back_white);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so no menu entries appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.set_text: {
				final CustomAlertDialog dialog = new CustomAlertDialog(DeveloperActivity.this);
				// Saving happens only in the confirm callback; both buttons close the dialog.
				dialog.setContent("是否确定设置host为：" + hostEditText.getText().toString()).setLeft("确认", new CustomAlertDialog.AlertCallBack() {
					@Override
					public void click() {
						ServerCfg serverCfg = new ServerCfg();
						serverCfg.saveHost(DeveloperActivity.this, hostEditText.getText().toString());
						serverCfg.setHost(DeveloperActivity.this);
						loadHostList();
						hostAdapter.notifyDataSetChanged();
						dialog.cancel();
					}
				}).setRight("取消", new CustomAlertDialog.AlertCallBack() {
					@Override
					public void click() {
						dialog.cancel();
					}
				}).show();
				break;
			}
			default:
				break;
		}
	}

	class HostListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the field on every call, so a list swapped in by loadHostList is picked up
			// after notifyDataSetChanged.
			return hostList.size();
		}

		@Override
		public Object getItem(int i) {
			return hostList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			TextView textView;
			// Recycled rows are reused. Both branches below set background, padding, text colour
			// and elevation, so no styling carries over from a previous row.
			if (view == null){
				textView = new TextView(DeveloperActivity.this);
			} else {
				textView = (TextView) view;
			}
			// Only the row matching the active host gets the darker background, white text and
			// higher elevation.
			if (("http://" + hostList.get(i)).equals(ServerCfg.HOSTNEW)) {
				textView.setBackgroundColor(Color.rgb(200, 200, 200));
				textView.setPadding(AppUtils.dpToPx(DeveloperActivity.this, 10.0f), AppUtils.dpToPx(DeveloperActivity.this, 10.0f),
						AppUtils.dpToPx(DeveloperActivity.this, 10.0f), AppUtils.dpToPx(DeveloperActivity.this, 10.0f));
				textView.setTextColor(getResources().getColor(R.color.white));
				ViewCompat.setElevation(textView, 20.0f);
			} else {
				ViewCompat.setElevation(textView, 10.0f);
				textView.setBackgroundColor(Color.rgb(230, 230, 230));
				textView.setPadding(AppUtils.dpToPx(DeveloperActivity.this, 10.0f), AppUtils.dpToPx(DeveloperActivity.this, 10.0f),
						AppUtils.dpToPx(DeveloperActivity.this, 10.0f), AppUtils.dpToPx(DeveloperActivity.this, 10.0f));
				textView.setTextColor(getResources().getColor(R.color.font_2));
			}
			textView.setText(hostList.get(i));
			return textView;
		}
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. With no stored value the flag reads false, so reporting
	 * stays on by default.
	 */
	public static void loadDebugFlag(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("AppIsDebug", 0);
		Constant.unReport = sharedPreferences.getBoolean("AppIsDebug", false);
	}

	public void saveDebugFlag(Context context, boolean isDebug) {
		SharedPreferences sharedPreferences = context.getSharedPreferences("AppIsDebug", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("AppIsDebug", isDebug);
		editor.apply(); //提交
	}

	private void loadHostList() {
		// Allocates a new list on each call instead of clearing the old one; the adapter reaches
		// it through the field.
		hostList = new ArrayList<>();
		for (String aHOSTLIST : ServerCfg.HOST_LIST_NEW) {
			hostList.add(aHOSTLIST);
		}
		hostIndexes = new ArrayList<>();

		boolean isExist = false;
		for (int i = 0; i < ServerCfg.HOST_LIST_NEW.length; ++i) {
			if (("http://" + ServerCfg.HOST_LIST_NEW[i]).equals(ServerCfg.HOSTNEW)) {
				isExist = true;
			}
		}

		if (!isExist) {
			hostList.add((ServerCfg.HOSTNEW).replace("http://", ""));
		}
	}
}
