/*
 * Shows photos full screen, one per page, in a ViewPager built in code on a black background. The
 * URL list comes from the "ImageList" extra, and the pager opens at the "position" extra,
 * defaulting to 0. The recycling adapter reuses ImageViews that have scrolled off, and the image
 * loader fills each one with its URL.
 */
package com.lansator.apps.client.apartment.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansator.apps.client.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.RecyclingPagerAdapter;

/**
 * Full-screen pager over the photo URLs in "ImageList", opened at "position".
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> images = getIntent().getStringArrayListExtra("ImageList");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the size of the URL list taken from the intent.
                return images.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                // A recycled view is reused as is; displayImage then loads the new URL into it.
                ImageView image = convertView == null ? new ImageView(PhotoViewActivity.this) : (ImageView) convertView;
                ImageLoader.getInstance().displayImage(images.get(position), image);
                return image;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
