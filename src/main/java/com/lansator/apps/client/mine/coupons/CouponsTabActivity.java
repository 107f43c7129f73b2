/*
 * Hosts two coupon list pages in a ViewPager linked to a TabLayout: a CouponsFragment for
 * couponType 1 and one for couponType 2. The fragment list order fixes the tab order. The
 * page-change listener records an analytics count each time paging settles on either tab.
 */
package com.lansator.apps.client.mine.coupons;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;

import java.util.ArrayList;
import java.util.List;

import unnamed.CouponPagerAdapter;
import unnamed.CouponsFragment;
import unnamed.LogUtils;

public class CouponsTabActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_coupons);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_arrow_left_blue);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponsTabActivity.this.finish();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.coupons_view_pager);
        // Index 0 holds type 1 and index 1 holds type 2, matching the page indexes the listener
        // below counts.
        List<CouponsFragment> couponFragmentsList = new ArrayList<>();
        couponFragmentsList.add(new CouponsFragment().setCouponType(1));
        couponFragmentsList.add(new CouponsFragment().setCouponType(2));
        CouponPagerAdapter couponsPagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), couponFragmentsList);
        tabLayout = (TabLayout) findViewById(R.id.coupons_tabs);
        viewPager.setAdapter(couponsPagerAdapter);
        tabLayout.setTabsFromPagerAdapter(couponsPagerAdapter);
        // Rebuilds the tabs from the pager's adapter and keeps tab selection and the current page
        // in step.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.logError("tag", "state: " + state + " ,position: " + viewPager.getCurrentItem());
                // State 0 is ViewPager's idle state, so a count is recorded once per settled
                // scroll. This includes a drag that settles back on the same page.
                if (state == 0 && viewPager.getCurrentItem() == 0) {
                    MTACfg.count(CouponsTabActivity.this, "可使用优惠券");
                } else if (state == 0 && viewPager.getCurrentItem() == 1) {
                    MTACfg.count(CouponsTabActivity.this, "已使用优惠券");
                }
            }
        });
    }
}
