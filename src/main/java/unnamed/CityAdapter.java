/*
 * Backs a list of cities in which each row shows the city's name and a picture. The picture's
 * drawable id comes from SystemConfig, looked up by the city name. The adapter keeps the list it
 * was given rather than copying it, and it reads that list on every count, item and row request.
 * All rows share one set of image options, built once in the constructor and passed to the shared
 * ImageLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.AllCityDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<AllCityDTO.CityBean.CityListBean> cities;
    private Context context;
    private DisplayImageOptions imageOptions;

    public CityAdapter(Context context, List<AllCityDTO.CityBean.CityListBean> beenList) {
        this.context = context;
        cities = beenList;
        // Each image is cached in memory and on disk and decoded as ARGB_8888, and the default
        // loading drawable shows until the image is ready.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.defaultloading)
                .cacheInMemory(true)
                .cacheOnDisk(true).
                        bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so a row is inflated only when convertView is missing; the context must
        // be an Activity for the cast that reaches its layout inflater.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.activity_all_city_list, null);
        }
        TextView cityName = (TextView) convertView.findViewById(R.id.item_city_name);
        ImageView img = (ImageView) convertView.findViewById(R.id.city_img);
        // Sizes the image from the screen width at 762 by 330 against a 1080-wide reference, with
        // integer division truncating: a 1080 px screen gives 762 by 330, a 720 px screen gives
        // 508 by 220.
        img.setLayoutParams(new RelativeLayout.LayoutParams((ScreenUtils.getScreenWidth(context)*762/1080), (ScreenUtils.getScreenWidth(context)*330/1080)));
        if(SystemConfig.getCityInHashmap(cities.get(position).getName()) == 0){
            ImageLoader.getInstance().displayImage("drawable://" + SystemConfig.getCityInHashmap("default"), img, imageOptions);
        }else{
            ImageLoader.getInstance().displayImage("drawable://" + SystemConfig.getCityInHashmap(cities.get(position).getName()), img, imageOptions);
        }
        cityName.setText(cities.get(position).getName());
        return convertView;
    }
}
