/*
 * Fills one room-type row of a list adapter from an OtherApartmentDTO.ListsEntity: the image, the
 * name, the price labels, a row of tags with room facts, and the fully-booked notice. Views are
 * looked up through the holder on every bind. Each branch sets the label, color and visibility
 * again, so a reused row does not keep old state. A click on any tag reports the row position to
 * the RoomTypeClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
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

/**
 * 给房型ViewHolder填充数据
 */
public class RoomTypeViewBinder {

    /**
     * 公寓房型
     *
     * @param holder       viewholder
     * @param bean         data
     * @param position     position
     * @param tagListener  公寓Apartment项标点点击监听
     */
    public static void bindRoomTypeItem(final Context context, HeaderFooterAdapter.ItemHolder holder, final OtherApartmentDTO.ListsEntity bean, final int position, final RoomTypeClickListener tagListener) {
        // Cached in memory and on disk, with a default home image while loading; built again on
        // every bind.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        ImageView img = (ImageView) holder.findView(R.id.item_other_apartment_img);
        TextView roomName = (TextView) holder.findView(R.id.item_other_apartment_name);
        TextView price = (TextView) holder.findView(R.id.item_other_apartment_price);
        TagFlowLayout flowLayout = (TagFlowLayout) holder.findView(R.id.item_other_apartment_type);
        TextView fullPrice = (TextView) holder.findView(R.id.item_other_apartment_price_fully);
        RelativeLayout specialBoard = (RelativeLayout) holder.findView(R.id.special_price);//特价面板
        TextView specialLogo = (TextView) holder.findView(R.id.special_price_png);//特价标志
        TextView costPrice = (TextView) holder.findView(R.id.cost_price);//原价
        // Adds strike-through to the existing paint flags so the basic price shows crossed out.
        costPrice.getPaint().setFlags(costPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Both branches set the background, text and color, because a reused row may hold the
        // other state; the crossed-out text is the basic price either way.
        if (bean.getIs_standard_price() == 1) {//不是特价
            specialLogo.setBackgroundResource(0);
            specialLogo.setText(SystemConfig.getBasicPrice(context));
            specialLogo.setTextColor(context.getResources().getColor(R.color.font_3));
            costPrice.setText(" ￥" + bean.getBasic_price() + " ");
        } else {
            specialLogo.setBackgroundResource(R.drawable.special_price);
            specialLogo.setText(SystemConfig.getSpecialPrice(context));
            specialLogo.setTextColor(context.getResources().getColor(com.mapbox.mapboxsdk.R.color.white));
            costPrice.setText(" ￥" + bean.getBasic_price() + " ");
        }
        // When the list is empty, a placeholder URL is appended to the bean's own image list so
        // that index 0 exists. This changes the data object itself. When the list is null, the
        // placeholder URL is shown directly.
        if (bean.getImages() != null && bean.getImages().size() < 1) {
            bean.getImages().add("http://img.example/1");
        }
        ImageLoader.getInstance().displayImage(bean.getImages() == null ? "http://img.example/1" : bean.getImages().get(0), img, options);
        roomName.setText(bean.getRoom_type_name());
        final TagFlowLayout finalFlowLayout = flowLayout;
        // The adapter gets the four strings from buildRoomTypeTags and inflates one
        // item_rooms_type text view for each.
        flowLayout.setAdapter(new TagAdapter<String>(buildRoomTypeTags(bean)) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mTv = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_rooms_type,
                        finalFlowLayout, false);
                mTv.setText(s);
                return mTv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // 回调的是房型项的位置，而不是标签的位置
                tagListener.onRoomTypeClick(position);
                return false;
            }
        });

        // Key 0 hides the notice and shows the price in font_gold; any other key shows the key's
        // value text and switches the price to font_3.
        if (bean.getFully_booked_type().getKey() == 0) {//无房间满房
            fullPrice.setVisibility(View.GONE);
            price.setTextColor(context.getResources().getColor(R.color.font_gold));
        } else {
            fullPrice.setVisibility(View.VISIBLE);
            fullPrice.setText(bean.getFully_booked_type().getValue());
            price.setTextColor(context.getResources().getColor(R.color.font_3));
        }
        price.setText("￥" + bean.getPrice());
    }

    private static String[] buildRoomTypeTags(OtherApartmentDTO.ListsEntity bean) {
        String bedroomNum = "";
        // Each count adds its unit only when it is above zero, and three spaces follow when
        // anything was added; for example, 2 bedrooms, 1 sitting room and 0 kitchens give "2室1厅
        // ".
        bedroomNum += bean.getBedroom_count() > 0 ? bean.getBedroom_count() + "室" : "";
        bedroomNum += bean.getSitting_room_count() > 0 ? bean.getSitting_room_count() + "厅" : "";
        bedroomNum += bean.getKitchen_count() > 0 ? bean.getKitchen_count() + "厨" : "";
        bedroomNum += bedroomNum.equals("") ? "" : "   ";

        // A score of exactly 0.0 counts as no score and gives an empty string.
        String score = bean.getComment_avg_score() == 0.0 ? "" : AppUtils.formatDecimal
                (bean.getComment_avg_score()) + "分";
        // The array always has four entries, so empty room-count or score strings still reach the
        // adapter; the area and bed count are always included.
        return new String[]{bedroomNum, "约" + bean.getMax_area() + "㎡   ", bean.getBed_count() + "床    ", score + ""};
    }
}
