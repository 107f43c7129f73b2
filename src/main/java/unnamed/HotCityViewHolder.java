/*
 * Finds the image view and city name view of an inflated hot-city page once, in the constructor,
 * and hands them and the page root back through getters so the pager adapter can size and fill
 * them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.R;

/**
 * 主页热门城市ViewHolder.
 */

public class HotCityViewHolder {

    private Context context;

    private View itemView;
    private ImageView cityImage;
    private TextView cityName;

    public HotCityViewHolder(Context context, View view) {
        this.context = context;
        itemView = view;

        cityImage = (ImageView) view.findViewById(R.id.hot_img);
        cityName = (TextView) view.findViewById(R.id.item_hot_city_name);
    }


    public View getItemView() {
        return itemView;
    }

    public ImageView getImageView() {
        return cityImage;
    }

    public TextView getCityNameView() {
        return cityName;
    }

}
