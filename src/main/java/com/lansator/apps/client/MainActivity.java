/*
 * Keeps the Home and Mine fragments in one container and switches between them by showing one and
 * hiding the other. It listens for connectivity changes for as long as it lives. On creation it
 * starts an update check and fetches the remote config. Incoming intents, both the first one and
 * later ones through onNewIntent, are routed through onIntent: the "code" extra picks the tab, and
 * the "ParamsDTO" extra opens a room on top. On every resume it shows an update answer that was
 * stored while the app was in the background.
 */
package com.lansator.apps.client;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.VersionDTO;
import com.lansator.apps.client.util.NetWorkReceiver;
import com.google.gson.Gson;

import unnamed.HomeFragment;
import unnamed.MineFragment;

/**
 * The tab container: Home and Mine. "code" picks the tab (its index; others select Home).
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static boolean mineExpired;
    private Fragment[] tabs;
    private NetWorkReceiver netWorkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After recreation the FragmentManager has already restored the fragments under the tags
        // selectTab gave them ("tab0", "tab1"). Reusing them avoids adding a second copy of each.
        Fragment home = getSupportFragmentManager().findFragmentByTag("tab0");
        Fragment mine = getSupportFragmentManager().findFragmentByTag("tab1");
        tabs = new Fragment[]{home != null ? home : HomeFragment.newInstance(),
                mine != null ? mine : MineFragment.newInstance()};
        findViewById(R.id.main_tab_home).setOnClickListener(this);
        findViewById(R.id.main_tab_mine).setOnClickListener(this);
        netWorkReceiver = new NetWorkReceiver(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // receiver leaks.
        registerReceiver(netWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The start's own check replaces an answer kept from the background.
        getSharedPreferences("GetupDate", MODE_PRIVATE).edit().putBoolean("isShowed", true).apply();
        netWorkReceiver.checkAppUpdate(true);
        // Later screens read the remote config (pay minutes, filters, error texts) from its cache.
        SystemConfig.getRemoteConfigInfo(this, null);
        // A fresh start follows the intent. A recreated screen instead reselects Mine if that
        // fragment is added and not hidden, and otherwise Home.
        if (savedInstanceState == null) {
            onIntent();
        } else {
            selectTab(tabs[1].isAdded() && !tabs[1].isHidden() ? 1 : 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An update that NetWorkReceiver found while the app was in the background shows now.
        SharedPreferences sp = getSharedPreferences("GetupDate", MODE_PRIVATE);
        String stored = sp.getString("upDateResponse", "");
        if (!sp.getBoolean("isShowed", true) && !TextUtils.isEmpty(stored)) {
            NetWorkReceiver.showUpdate(this, new Gson().fromJson(stored, VersionDTO.DataEntity.class));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netWorkReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, because onIntent reads getIntent(), which would
        // otherwise still return the intent that started the Activity.
        setIntent(intent);
        onIntent();
    }

    private void onIntent() {
        int code = getIntent().getIntExtra("code", 0);
        // Any code of 2 or more falls back to Home. For example, code 1 selects Mine and code 5
        // selects Home.
        selectTab(code < tabs.length ? code : 0);
        // A deep link's room (WelcomeActivity) opens on top of the tabs.
        HouseParamsDTO dto = (HouseParamsDTO) getIntent().getSerializableExtra("ParamsDTO");
        if (dto != null) {
            startActivity(new Intent(this, ApartmentDetailActivity.class).putExtra("dto", dto));
        }
    }

    private void selectTab(int index) {
        // The chosen fragment is added on its first selection and shown on later ones; every other
        // fragment that has been added is hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                if (tabs[i].isAdded()) {
                    ft.show(tabs[i]);
                } else {
                    // The tag "tab" plus the index is what onCreate looks up after recreation, so
                    // the two must match.
                    ft.add(R.id.main_container, tabs[i], "tab" + i);
                }
            } else if (tabs[i].isAdded()) {
                ft.hide(tabs[i]);
            }
        }
        // commitNow applies the change at once, so isAdded is already true for the next selectTab
        // call or for the saved-state check.
        ft.commitNow();
        findViewById(R.id.main_tab_home).setSelected(index == 0);
        findViewById(R.id.main_tab_mine).setSelected(index == 1);
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the Mine tab selects Home.
        selectTab(v.getId() == R.id.main_tab_mine ? 1 : 0);
    }

    /**
     * Shows the dot on the Mine tab while mineExpired is set.
     */
    public void updateMinePoint() {
        // mineExpired is a static flag, so this reflects the latest value only when it is called
        // after that flag changes.
        findViewById(R.id.main_mine_point).setVisibility(mineExpired ? View.VISIBLE : View.GONE);
    }
}
