/*
 * Feeds a horizontally paged carousel of hot cities. Each page is inflated, given an image sized
 * from the screen width, loaded asynchronously with a placeholder and caching, and labelled with
 * the city name. Tapping a page logs the tap and opens the apartment list activity with a shared
 * search parameter object filled with that city. instantiateItem adds each page view to the
 * container and returns it as the pager's key, and destroyItem removes it again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.list.apartmentlist.ApartmentListActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.HotCityDTO;
import com.lansator.apps.client.returndto.SearchParamsDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Properties;

/**
 * 主页热门城市左右滑动的Adapter.
 */

public class HotCityPagerAdapter extends DefaultWidthPagerAdapter {

    private Context context;
    private Fragment fragment;
    private LayoutInflater inflater;
    private List<HotCityDTO.DataBean> cityList;
    private DisplayImageOptions imageOptions;


    /**
     * Holds the position most recently instantiated. The pager builds neighbouring pages ahead of
     * time, so this is not necessarily the page on screen.
     */
    private int position;

    /**
     * One search parameter object is shared by all pages and reused across taps, so each tap
     * overwrites the city fields set by the previous one.
     */
    private SearchParamsDTO searchParams;

    public HotCityPagerAdapter(Fragment fragment, Context context, List<HotCityDTO.DataBean> cityList) {
        super();
        this.context = context;
        this.fragment = fragment;
        this.cityList = cityList;

        // Images show the default city drawable while loading and are cached both in memory and on
        // disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultcity)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        inflater = LayoutInflater.from(context);

        searchParams = new SearchParamsDTO();
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Without a context nothing is inflated and the pager receives null for this position.
        if (context != null) {
            this.position = position;
            View view = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_main_hot_apartment, container, false);

            HotCityViewHolder viewHolder = new HotCityViewHolder(context, view);
            final HotCityDTO.DataBean city = cityList.get(position);

            // The image is 95/108 of the screen width wide and 55/108 of it tall. On a 1080 px
            // wide screen that gives 950 by 550 px.
            ViewGroup.LayoutParams imageViewParam = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 95/108, ScreenUtils.getScreenWidth(context) * 55/108);
            viewHolder.getImageView().setLayoutParams(imageViewParam);

            if (cityList.size() != 0) {
                ImageLoader.getInstance().displayImage(cityList.get(position).getLarge_image_src(), viewHolder.getImageView(), imageOptions);
            }
            viewHolder.getCityNameView().setText(city.getCity_name());

            // Each new page is inserted at index 0 of the container, filling it in both
            // directions.
            container.addView(viewHolder.getItemView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApartmentList(city);
                }
            });

            return viewHolder.getItemView();
        } else
            return null;

    }

    private void openApartmentList(HotCityDTO.DataBean city) {
        Properties properties = new Properties();
        // The position key appends the city's index as found by indexOf, so the third city yields
        // a key ending in 2.
        properties.put("目的地选择热门城市位置"+cityList.indexOf(city), city.getCity_name());
        properties.put("目的地选择热门城市内容", city.getCity_name());
        MTACfg.count(context, "点击热门城市", properties);

        // The city id is converted to text before it is stored in the search parameters.
        searchParams.setCityId(city.getCity_id() + "");
        searchParams.setCityName(city.getCity_name());
        Intent intent = new Intent(context, ApartmentListActivity.class);
        // The list activity receives the search parameters under "dto", the fixed type 1, and the
        // city's map type under "isHaveMap".
        intent.putExtra("dto", searchParams);
        intent.putExtra("type", 1);
        intent.putExtra("isHaveMap", city.getMap_type());
        context.startActivity(intent);
    }

}
