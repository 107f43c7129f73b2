/*
 * Supplies banner pages from a list of image URLs, loading each into an item view with Universal
 * Image Loader. In infinite-loop mode it reports Integer.MAX_VALUE pages and maps each position
 * back onto the list with a modulo, so the pager can keep scrolling one way. Tapping an image
 * opens PhotoViewActivity with the real index and the full URL list.
 */
package com.lansator.apps.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.PhotoViewActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtils;
import unnamed.RecyclingPagerAdapter;

public class BannerPagerAdapter extends RecyclingPagerAdapter {

    private static final String TAG = BannerPagerAdapter.class.getSimpleName();
    private Context _context;
    private List<String> _imageUrlList;
    private Bitmap _defaultBitmap;
    /**
     * Read once at construction, so items added to the list later are not counted.
     */
    private int size;
    private boolean isInfiniteLoop;
    private DisplayImageOptions _options;

    public BannerPagerAdapter(Context context, List<String> list) {
        _context = context;
        _imageUrlList = list;
        this.size = list.size();
        isInfiniteLoop = false;
        // Shows a placeholder drawable while an image loads, and caches images both in memory and
        // on disk.
        _options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        LogUtils.logError(TAG, "image list size: " + _imageUrlList.size());
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : size;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public BannerPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        // Returns this so the call can be chained onto construction.
        return this;
    }

    private int getPosition(int position) {
        // For example, with 3 images position 7 maps to 7 % 3 = 1, the second URL. Outside loop
        // mode, positions are used as they are.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        if (view == null) {
            // The context must be an Activity, since its layout inflater is used. The view is
            // tagged with itself, so a recycled view is reused as is.
            view = ((Activity) _context).getLayoutInflater().inflate(R.layout.item_image, null);
            view.setTag(view);
        } else {
            view = (View) view.getTag();
        }
        ImageView image = (ImageView) view.findViewById(R.id.item_image);
        // The image's URL is kept as the ImageView's tag.
        image.setTag(_imageUrlList.get(getPosition(position)));

        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(_defaultBitmap);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                Intent intent = new Intent(_context, PhotoViewActivity.class);
                intent.putExtra("position", getPosition(position));
                // This cast requires the list passed to the constructor to be an ArrayList.
                intent.putStringArrayListExtra("ImageList", (ArrayList<String>) _imageUrlList);
                _context.startActivity(intent);

            }
        });
        ImageLoader.getInstance().displayImage(_imageUrlList.get(getPosition(position)),
                image, _options);
        return view;
    }
}
