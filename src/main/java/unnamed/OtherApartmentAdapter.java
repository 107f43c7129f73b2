/*
 * Lists up to three other room types of an apartment. Each row has a cover picture, a name, a
 * standard or special price badge, the struck-through original price, the current price or a
 * fully-booked note, and a row of room facts as tags. Rows are reused but no holder is kept, so
 * every bind looks the views up again and resets each styling choice, since a recycled row may
 * carry another branch's settings. Tapping any tag reports the row position to the
 * RoomTypeClickListener. The context must be an Activity for inflation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.OtherApartmentDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class OtherApartmentAdapter extends BaseAdapter {

    Context context;
    List<OtherApartmentDTO.ListsEntity> items;
    private DisplayImageOptions imageOptions;
    /**
     * Receives the row position when any tag in that row is tapped.
     */
    private RoomTypeClickListener listener;

    public OtherApartmentAdapter(Context context, List<OtherApartmentDTO.ListsEntity> items, RoomTypeClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener =listener;

        // 图片显示配置
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Caps the list at three rows. Example: 5 items give 3 rows, and 2 items give 2.
     */
    @Override
    public int getCount() {
        if (items.size() <= 3){
            return items.size();
        }
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup container) {

        if (v == null) {
            v = ((Activity) context).getLayoutInflater().inflate(R.layout.item_apartment_detail_others, null);
        }

        OtherApartmentDTO.ListsEntity other = items.get(position);

        ImageView image = (ImageView) v.findViewById(R.id.item_other_apartment_img);
        TextView name = (TextView) v.findViewById(R.id.item_other_apartment_name);
        TextView price = (TextView) v.findViewById(R.id.item_other_apartment_price);
        final View line = v.findViewById(R.id.item_other_apartment_line);
        // The divider under the last visible row is hidden: that is the final item, or row 2 when
        // the list is capped. Example: with 5 items it is hidden on row 2, and with 2 items on row
        // 1.
        if (position == items.size() - 1 || position == 2) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        final TagFlowLayout tagLayout = (TagFlowLayout) v.findViewById(R.id.item_other_apartment_type);
        TextView priceFully = (TextView) v.findViewById(R.id.item_other_apartment_price_fully);

        TextView costPrice = (TextView) v.findViewById(R.id.cost_price);
        // Re-applied on every bind because rows are recycled, added to the paint's other flags.
        costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线

        RelativeLayout specialPriceLayout = (RelativeLayout) v.findViewById(R.id.special_price);
        final TextView specialPrice = (TextView) v.findViewById(R.id.special_price_png);
        // The first time a view is bound, the badge's original text size in pixels is stored as
        // its tag. This lets the standard-price branch restore the size after the special-price
        // branch has set it to 8.
        if (specialPrice.getTag() == null) {
            specialPrice.setTag(specialPrice.getTextSize());
        }


        // When there are no images, a fixed fallback address is passed to the loader instead of
        // the first image.
        String imagePath = "";
        if (other.getImages() != null && other.getImages().size() >= 1) {
            imagePath = other.getImages().get(0);
        } else {
            imagePath = "http://m.apartments.example/" + 1;
        }
        ImageLoader.getInstance().displayImage(imagePath, image, imageOptions);

        name.setText(other.getRoom_type_name());

        Resources res = context.getResources();
        // Only an is_standard_price value of 1 takes the standard branch, and any other value is
        // treated as a special price. Both branches show the basic price as the struck-through
        // original.
        if (other.getIs_standard_price() == 1) {  //标准价
            specialPrice.setBackgroundResource(0);
            specialPrice.setText(SystemConfig.getBasicPrice(context));
            specialPrice.setTextColor(res.getColor(R.color.font_3));
            // Restores the size saved in the tag, given in pixels to match what getTextSize
            // returned.
            specialPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) specialPrice.getTag());
            costPrice.setText(" ￥" + other.getBasic_price() + " ");
        } else { //特价
            specialPrice.setBackgroundResource(R.drawable.special_price);
            specialPrice.setText(SystemConfig.getSpecialPrice(context));
            specialPrice.setTextColor(res.getColor(R.color.white));
            costPrice.setText(" ￥" + other.getBasic_price() + " ");  //原价

            // The one-argument setTextSize uses sp units, unlike the pixel value restored in the
            // other branch.
            specialPrice.setTextSize(8);
        }

        // A new tag adapter is built on every bind from the four description strings.
        tagLayout.setAdapter(new TagAdapter<String>(getRoomDescriptions(other)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.item_rooms_type, tagLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                // Reports the row position, not the index i of the tapped tag.
                listener.onRoomTypeClick(position);
                return false;
            }
        });

        // A fully-booked key of 0 hides the note and colours the price gold; any other key shows
        // that key's value text and sets the price to font_3.
        if (other.getFully_booked_type().getKey() == 0) {
            priceFully.setVisibility(View.GONE);
            price.setTextColor(context.getResources().getColor(R.color.font_gold));
        } else {
            price.setTextColor(context.getResources().getColor(R.color.font_3));
            priceFully.setVisibility(View.VISIBLE);
            priceFully.setText(other.getFully_booked_type().getValue());
        }

        price.setText( "￥" + other.getPrice());
        return v;
    }

    /**
     * Builds four tag strings. The first holds the bedroom, sitting room and kitchen counts, each
     * only when above zero; then come the area, the bed count and the average score. Example:
     * counts 2, 1 and 0 give 2室1厅 followed by three spaces, while all zeros give an empty string
     * with no padding. A score of 0 gives an empty string; otherwise it is AppUtils.formatDecimal
     * of the score followed by 分.
     */
    private String[] getRoomDescriptions(OtherApartmentDTO.ListsEntity other) {
        String tags = "";
        if (other.getBedroom_count() > 0) {
            tags = tags + other.getBedroom_count() + "室";
        }
        if (other.getSitting_room_count() > 0) {
            tags = tags + other.getSitting_room_count() + "厅";
        }
        if (other.getKitchen_count() > 0) {
            tags = tags + other.getKitchen_count() + "厨";
        }
        tags = tags + (tags.equals("") ? "" : "   ");
        String score = "";
        if (other.getComment_avg_score() == 0) {
            score = "";
        } else {
            score = AppUtils.formatDecimal(other.getComment_avg_score()) + "分";
        }
        return new String[]{tags, "约" + other.getMax_area() + "㎡" + "   ", other.getBed_count() + "床" + "    ", score};
    }
}
