/*
 * Fills one apartment row, reached through HeaderFooterAdapter.ItemHolder, from an
 * OtherApartmentDTO.ListsEntity. bindApartmentItem looks up each child view by id and sets the
 * price labels according to whether the price is standard. It then loads the first image and fills
 * a tag row with the strings from buildRoomSummary. Tapping any tag reports the row's position,
 * not the tag's, to the RoomTypeClickListener. The context must be an Activity, because the tag
 * views are inflated through its layout inflater.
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

public class ApartmentItemBinder2 {
    public static void bindApartmentItem(final Context context,
                                  HeaderFooterAdapter.ItemHolder holder,
                                  OtherApartmentDTO.ListsEntity apartment,
                                  final int position,
                                  final RoomTypeClickListener listener) {
        // Built anew on every bind. Images show the default home drawable while loading and are
        // cached both in memory and on disk.
        final DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        ImageView itemOtherApartmentImg = (ImageView) holder.findView(R.id.item_other_apartment_img);
        TextView itemOtherApartmentName = (TextView) holder.findView(R.id.item_other_apartment_name);
        TextView itemOtherApartmentPrice = (TextView) holder.findView(R.id.item_other_apartment_price);
        TagFlowLayout itemOtherApartmentType = (TagFlowLayout) holder.findView(R.id.item_other_apartment_type);
        TextView itemOtherApartmentPriceFully = (TextView) holder.findView(R.id.item_other_apartment_price_fully);

        RelativeLayout itemOtherApartmentSpecialPriceLayout = (RelativeLayout) holder.findView(R.id.special_price);
        TextView itemOtherApartmentSpecialPrice = (TextView) holder.findView(R.id.special_price_png);
        TextView itemOtherApartmentPriceJ = (TextView) holder.findView(R.id.cost_price);
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags set.
        // Both branches below put the basic price into this crossed-out label.
        itemOtherApartmentPriceJ.getPaint().setFlags(itemOtherApartmentPriceJ.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //1 = 标准定价（基价）
        if (apartment.getIs_standard_price() == 1) {
            // Both branches set the background, text and colour, so nothing from an earlier bind
            // of the same views carries over; a resource id of 0 removes the badge drawable that
            // the other branch sets.
            itemOtherApartmentSpecialPrice.setBackgroundResource(0);
            itemOtherApartmentSpecialPrice.setText(SystemConfig.getBasicPrice(context));
            itemOtherApartmentSpecialPrice.setTextColor(context.getResources().getColor(R.color.font_3));
            itemOtherApartmentPriceJ.setText(" ￥" + apartment.getBasic_price() + " ");
        } else {
            itemOtherApartmentSpecialPrice.setBackgroundResource(R.drawable.special_price);
            itemOtherApartmentSpecialPrice.setText(SystemConfig.getSpecialPrice(context));
            itemOtherApartmentSpecialPrice.setTextColor(context.getResources().getColor(R.color.white));
            itemOtherApartmentPriceJ.setText(" ￥" + apartment.getBasic_price() + " ");
        }

        // An empty image list gets one fallback entry first, so get(0) below has an element.
        // A null image list shows the fallback entry directly.
        if (apartment.getImages() == null) {
            ImageLoader.getInstance().displayImage("http://m.lodging.example/1", itemOtherApartmentImg, displayImageOptions);
        } else {
            if (apartment.getImages().size() < 1) {
                // The fallback entry is added to the item's own list, so a later bind of the same
                // item finds one entry and skips this step.
                apartment.getImages().add("http://m.lodging.example/1");
            }
            ImageLoader.getInstance().displayImage(apartment.getImages().get(0), itemOtherApartmentImg, displayImageOptions);
        }
        itemOtherApartmentName.setText(apartment.getRoom_type_name());
        // buildRoomSummary returns four strings, so the row gets four entries even when some are
        // empty, for example the score entry when the average score is 0.
        itemOtherApartmentType.setAdapter(new TagAdapter<String>(buildRoomSummary(apartment)) {
            @Override
            public View getView(FlowLayout parent, int position, String str) {
                // Inflated against the flow layout but with attachToRoot false, so the layout
                // params come from the parent while the returned view is left for the tag layout
                // to add.
                TextView textView = (TextView) ((Activity) context).getLayoutInflater().inflate(R.layout.item_rooms_type, itemOtherApartmentType, false);
                textView.setText(str);
                return textView;
            }
        });
        itemOtherApartmentType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int tagPosition, FlowLayout parent) {
                // Uses the adapter position captured at bind time; the tag index is ignored, so
                // every tag in a row reports the same position.
                listener.onRoomTypeClick(position);
                return false;
            }
        });
        // A key of 0 hides the extra label and colours the price with font_gold; any other key
        // shows the type's value text and colours the price with font_3.
        if (apartment.getFully_booked_type().getKey() == 0) {
            itemOtherApartmentPriceFully.setVisibility(View.GONE);
            itemOtherApartmentPrice.setTextColor(context.getResources().getColor(R.color.font_gold));
        } else {
            itemOtherApartmentPriceFully.setVisibility(View.VISIBLE);
            itemOtherApartmentPriceFully.setText(apartment.getFully_booked_type().getValue());
            itemOtherApartmentPrice.setTextColor(context.getResources().getColor(R.color.font_3));
        }
        itemOtherApartmentPrice.setText("￥" + apartment.getPrice());
    }

    /**
     * Each entry carries its own trailing spaces as a separator. Example: 2 bedrooms, 1 sitting
     * room, 0 kitchens, max area 45 and 3 beds give "2室1厅   ", "约45㎡   " and "3床    ". A zero
     * count drops its part, while area and beds are always shown.
     */
    private static String[] buildRoomSummary(OtherApartmentDTO.ListsEntity apartment) {
        String roomCountStr = "";
        String bedCountStr = "";
        String areaCountStr = "";

        //房型
        roomCountStr += apartment.getBedroom_count() > 0 ? apartment.getBedroom_count() + "室" : "";
        roomCountStr += apartment.getSitting_room_count() > 0 ? apartment.getSitting_room_count() + "厅" : "";
        roomCountStr += apartment.getKitchen_count() > 0 ? apartment.getKitchen_count() + "厨" : "";
        // The separator is added only when at least one count was positive, so an apartment with
        // no counts gives an empty first entry.
        roomCountStr += roomCountStr.equals("") ? "" : "   ";

        //面积
        areaCountStr += "约" + apartment.getMax_area() + "㎡   ";

        //床位数
        bedCountStr += apartment.getBed_count() + "床    ";

        // An average of exactly 0 gives an empty string; any other value is formatted by
        // AppUtils.formatDecimal and suffixed.
        String score = apartment.getComment_avg_score() == 0 ? "" : AppUtils.formatDecimal(apartment.getComment_avg_score()) + "分";
        return new String[]{roomCountStr, areaCountStr, bedCountStr, score};
    }
}
