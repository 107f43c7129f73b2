/*
 * Shows four NavigationFragment pages in a ViewPager backed by a FragmentPagerAdapter, with a row
 * of dot indicators. onPageScrolled calls setAnimating on the page being dragged and its neighbour
 * according to how far the drag has gone. It also hides the dots while moving between the last two
 * pages and fades them back in after a return from the last one. onPageSelected rebuilds the dots
 * to mark the current page. The adapter's instantiateItem keeps pageItems and the page fields
 * pointing at the fragments the FragmentManager actually attaches.
 */
package com.lansator.apps.client.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansator.apps.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.NavigationFragment;

public class NavigationActivity3 extends ActionBarActivity {

    private ViewPager viewPager;
    private LinearLayout pointsLayout;
    /**
     * These start as the factory-built instances. The adapter replaces each one with the attached
     * fragment as pages are instantiated, so the setAnimating calls reach the fragments shown in
     * the pager.
     */
    private List<NavigationFragment> pageItems;
    private NavigationFragment page1;
    private NavigationFragment page2;
    private NavigationFragment page3;
    private NavigationFragment page4;

    /**
     * Set while resting on the last page. The next settle on the third page then fades the dots in
     * once, not on every scroll callback.
     */
    private boolean pendingFadeIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation_activity3);
        setupViewPager();
    }

    private void setupViewPager() {
        viewPager = (ViewPager)findViewById(R.id.navigation3_viewpager);
        pointsLayout = (LinearLayout)findViewById(R.id.ll_navigation_points);
        pageItems = new ArrayList<>();
        page1 = NavigationFragment.newInstance(R.drawable.navigation_main1,R.drawable.navigation_text1);
        page2 = NavigationFragment.newTextInstance(R.drawable.navigation_main2,R.drawable.navigation_text2);
        page3 = NavigationFragment.newVisibleInstance(R.drawable.navigation_main3,R.drawable.navigation_text3);
        page4 = NavigationFragment.newStartInstance(R.drawable.navigation_main4,R.drawable.navigation_text4);
        pageItems.add(page1);
        pageItems.add(page2);
        pageItems.add(page3);
        pageItems.add(page4);
        viewPager.setAdapter(new PageFragmentAdapter(getSupportFragmentManager()));
        // One LayoutParams object, 10 by 10 pixels with a 10 pixel left margin, is shared by all
        // the dots. The sizes are raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10,10);
        for (int i=0; i< pageItems.size(); i++) {
            params.leftMargin = 10;
            ImageView pointImage = new ImageView(NavigationActivity3.this);
            if (i == 0) {
                pointImage.setImageResource(R.drawable.point_selected);
            } else {
                pointImage.setImageResource(R.drawable.point);
            }
            pointsLayout.addView(pointImage,params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the drag, and positionOffset is the fraction moved
                // toward position + 1. Above 0.01 both pages are set animating; at or below it
                // only the page at position is set not animating. Example: dragging from the
                // second page 40% toward the third gives position 1 and offset 0.4, so page2 and
                // page3 get true.
                switch (position){
                    case 0:
                        if (positionOffset > 0.01) {
                            page1.setAnimating(true);
                            page2.setAnimating(true);
                        } else {
                            page1.setAnimating(false);
                        }
                        LogUtils.logError("0",positionOffset+"positionOffset"+positionOffsetPixels+"positionOffsetPixels");
                    break;
                    case 1:
                        if (positionOffset > 0.01) {
                            page2.setAnimating(true);
                            page3.setAnimating(true);
                        } else {
                            page2.setAnimating(false);
                        }
                        LogUtils.logError("1", positionOffset + "positionOffset" + positionOffsetPixels + "positionOffsetPixels");
                    break;
                    case 2:
                        if (positionOffset > 0.01) {
                            page3.setAnimating(true);
                            page4.setAnimating(true);
                            // The dots stay hidden during any drag between the third and fourth
                            // pages.
                            pointsLayout.setVisibility(View.GONE);
                        } else {
                            // Fade the page points back in after returning from the last page
                            if (pendingFadeIn) {
                                Animation animation = new AlphaAnimation(0,1);
                                pointsLayout.setAnimation(animation);
                                animation.setDuration(200);
                                animation.start();
                                pendingFadeIn = false;
                            }
                            pointsLayout.setVisibility(View.VISIBLE);
                            page3.setAnimating(false);
                        }
                        LogUtils.logError("2", positionOffset + "positionOffset" + positionOffsetPixels + "positionOffsetPixels");
                    break;
                    case 3:
                        // The last page has no right neighbour, so this branch runs only while
                        // resting on it. Dragging back reports position 2.
                        page4.setAnimating(false);
                        pendingFadeIn = true;
                        LogUtils.logError("3", positionOffset + "positionOffset" + positionOffsetPixels + "positionOffsetPixels");
                    break;
                    default:
                    break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                // The row is cleared and rebuilt each time instead of updating the existing dots,
                // with one dot for each entry in pageItems.
                pointsLayout.removeAllViews();
                for (int i = 0; i < pageItems.size(); i++) {
                    params.leftMargin = 10;
                    ImageView pointImage = new ImageView(NavigationActivity3.this);
                    if (i == position) {
                        pointImage.setImageResource(R.drawable.point_selected);
                    } else {
                        pointImage.setImageResource(R.drawable.point);
                    }
                    pointsLayout.addView(pointImage, params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        page1.setAnimating(true);
        page2.setAnimating(true);
        page3.setAnimating(true);
        page4.setAnimating(true);
        super.onDestroy();
    }

    class PageFragmentAdapter extends FragmentPagerAdapter{
        public PageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public Fragment getItem(int i) {
            return pageItems.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment returned here may be a restored instance rather than the one in
            // pageItems, so it is written back into the list and into the matching field.
            NavigationFragment fragment = (NavigationFragment) super.instantiateItem(container, position);
            pageItems.set(position, fragment);
            switch (position) {
                case 0: page1 = fragment; break;
                case 1: page2 = fragment; break;
                case 2: page3 = fragment; break;
                case 3: page4 = fragment; break;
                default: break;
            }
            return fragment;
        }

    }
}
