/*
 * Shows four swipeable intro pages in a ViewPager, each inflated from the same item layout and
 * filled with a background bitmap and a word bitmap. Every page view is built up front and kept in
 * the pages list, and the adapter adds these views to the pager and removes them as needed. Page
 * changes update a row of four dot images. On the last page they also hide that row and fade in a
 * start button, the first time only. Tapping the button opens MainActivity, records a per-version
 * preference flag and finishes this activity.
 */
package com.lansator.apps.client.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.MainActivity;
import com.lansator.apps.client.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.LogUtils;

public class NavigationActivity2 extends Activity {

    private List<View> pages;
    /**
     * Cleared after the first visit to the last page, so later visits show the button without
     * fading it in again.
     */
    private boolean introAnimationPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_activity2);
        setupPages();
    }

    private void setupPages() {
        final ImageView itemImage0 = (ImageView)findViewById(R.id.item_image_point0);
        final ImageView itemImage1 = (ImageView)findViewById(R.id.item_image_point1);
        final ImageView itemImage2 = (ImageView)findViewById(R.id.item_image_point2);
        final ImageView itemImage3 = (ImageView)findViewById(R.id.item_image_point3);
        pages = new ArrayList<>();
        // Inflated with a null parent; the pager attaches each view itself in instantiateItem.
        View view0 = getLayoutInflater().inflate(R.layout.navigation_item_image,null);
        ImageView iv = (ImageView)view0.findViewById(R.id.item_image);
        Bitmap bmp0 = loadBitmap(R.drawable.welcome_1);
        iv.setImageBitmap(bmp0);
        iv = (ImageView) view0.findViewById(R.id.navigation_word);
        bmp0 = loadBitmap(R.drawable.word1);
        iv.setImageBitmap(bmp0);
        view0.findViewById(R.id.navigation_word).setVisibility(View.VISIBLE);
        View view1 = getLayoutInflater().inflate(R.layout.navigation_item_image,null);
        iv = (ImageView)view1.findViewById(R.id.item_image);
        bmp0 = loadBitmap(R.drawable.welcome_2);
        iv.setImageBitmap(bmp0);
        iv = (ImageView) view1.findViewById(R.id.navigation_word);
        bmp0 = loadBitmap(R.drawable.word2);
        iv.setImageBitmap(bmp0);
        view1.findViewById(R.id.navigation_word).setVisibility(View.VISIBLE);
        View view2 = getLayoutInflater().inflate(R.layout.navigation_item_image,null);
        iv = (ImageView)view2.findViewById(R.id.item_image);
        bmp0 = loadBitmap(R.drawable.welcome_3);
        iv.setImageBitmap(bmp0);
        iv = (ImageView) view2.findViewById(R.id.navigation_word);
        bmp0 = loadBitmap(R.drawable.word3);
        iv.setImageBitmap(bmp0);
        view2.findViewById(R.id.navigation_word).setVisibility(View.VISIBLE);

        View view3 = getLayoutInflater().inflate(R.layout.navigation_item_image,null);
        iv = (ImageView)view3.findViewById(R.id.item_image);
        bmp0 = loadBitmap(R.drawable.welcome_4);
        iv.setImageBitmap(bmp0);
        iv = (ImageView) view3.findViewById(R.id.navigation_word);
        bmp0 = loadBitmap(R.drawable.word4);
        iv.setImageBitmap(bmp0);
        view3.findViewById(R.id.navigation_word).setVisibility(View.VISIBLE);
        final TextView btn = (TextView)view3.findViewById(R.id.item_image_btn);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NavigationActivity2.this, MainActivity.class));
                markNavigationShown(AppUtils.getVersionName(NavigationActivity2.this));
                finish();
            }
        });

        pages.add(view0);
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        ViewPager viewPager = (ViewPager)findViewById(R.id.navigation_viewpager);
        viewPager.setAdapter(new NavigationPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is first set to welcome_point_selected, then only the current page's
                // dot is switched to welcome_point. ViewPager does not report the initial page
                // here, so the starting look of the dots comes from the layout.
                LogUtils.logError("tag", "page:"+position);
                itemImage1.setBackgroundResource(R.drawable.welcome_point_selected);
                itemImage2.setBackgroundResource(R.drawable.welcome_point_selected);
                itemImage3.setBackgroundResource(R.drawable.welcome_point_selected);
                itemImage0.setBackgroundResource(R.drawable.welcome_point_selected);
                switch (position) {
                    case 1:
                        itemImage1.setBackgroundResource(R.drawable.welcome_point);
                        break;
                    case 2:
                        itemImage2.setBackgroundResource(R.drawable.welcome_point);
                        // Only the third and fourth pages change the dot row's visibility. Swiping
                        // back from the last page lands here, which brings the row back.
                        findViewById(R.id.activity_navigation2_points).setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        itemImage3.setBackgroundResource(R.drawable.welcome_point);
                        findViewById(R.id.activity_navigation2_points).setVisibility(View.GONE);
                        // Fade the start button in only the first time the last page is shown
                        if (introAnimationPending) {
                            Animation animation = new AlphaAnimation(0, 1);
                            animation.setDuration(1000);
                            btn.startAnimation(animation);
                            introAnimationPending = false;
                        }
                        break;
                    case 0:
                        itemImage0.setBackgroundResource(R.drawable.welcome_point);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Uses the same preferences file and key format as NavigationActivity; apply() writes without
     * blocking.
     */
    public void markNavigationShown(String versionName) {
        SharedPreferences.Editor editor = getSharedPreferences("navigation",MODE_PRIVATE).edit();
        editor.putBoolean(versionName + "_isShowNavigation",true);
        editor.apply();
    }

    public Bitmap loadBitmap(int id) {
        // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
        // decodeStream reads the raw resource bytes, so no density scaling is applied. It returns
        // null if the data cannot be decoded. The stream is closed in finally, and errors from
        // close are ignored.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        InputStream is = getResources().openRawResource(id);
        try {
            return BitmapFactory.decodeStream(is, null, opts);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The pages list holds the page views themselves. Each View object serves as both the page and
     * its key, so isViewFromObject compares by identity.
     */
    class NavigationPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object key) {
            return view == key;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem detaches the view again. That lets the same instance be added back when
            // its page returns, because a view that still has a parent cannot be added a second
            // time.
            container.addView(pages.get(position),0);
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object key) {
            container.removeView(pages.get(position));
        }
    }
}
