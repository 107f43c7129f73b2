/*
 * Shows a list of promotion room records as RecyclerView rows, each with a picture, hotel name,
 * room name and price. onCreateViewHolder inflates the row layout and stores its child views in a
 * ViewHolder. onBindViewHolder fills those views from the record at the given position and loads
 * the picture asynchronously with display options shared by the whole adapter. Tapping the picture
 * opens the apartment detail screen for that hotel and room, passing the promotion name given to
 * the constructor as the title.
 */
package com.lansator.apps.client.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CommonLogic;
import com.lansator.apps.client.dto.PromotionRoomsDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Built once in the constructor and reused for every row. The placeholder shows while a
     * picture loads, and memory and disk caching let rows scrolled back into view reuse already
     * fetched images.
     */
    private DisplayImageOptions _options;
    private List<PromotionRoomsDTO> _dataList;
    private Context _context;
    private String _title;

    public RecyclerViewAdapter(Context context, List<PromotionRoomsDTO> dataList,String promotionName) {
        _context = context;
        mInflater = LayoutInflater.from(context);
        _dataList = dataList;
        // Passed unchanged to every detail screen opened from this list.
        _title = promotionName;
        _options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.image_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.item_promotion_detail_room,parent,false);
        ViewHolder holder = new ViewHolder(view);

        // Looked up once per holder, so rebinding a recycled row does not repeat these
        // findViewById calls.
        holder.mImg = (ImageView) view.findViewById(R.id.item_promotion_room_image);
        holder.price = (TextView) view.findViewById(R.id.item_promotion_room_price);
        holder.hotelName = (TextView) view.findViewById(R.id.item_promotion_room_hotelname);
        holder.roomName = (TextView) view.findViewById(R.id.item_promotion_room_roomname);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the click listener below can capture the record for this position.
        final PromotionRoomsDTO dto = _dataList.get(position);
        ImageLoader.getInstance().displayImage(dto.getPic_url(),holder.mImg,_options);
        holder.hotelName .setText(dto.getH_name_cn()+"");
        holder.roomName .setText(dto.getH_r_name_cn()+"");
        // The price is shown with a currency character appended.
        holder.price.setText(dto.getRoom_rp_price() + "元");
        // A new listener is set on every bind, so a recycled image view opens the record it
        // currently shows rather than an earlier one.
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLogic.startApartmentDetailActivity(_context, 
                        dto.getHotel_id(), 
                        dto.getRoom_id(), 
                        null, 
                        null,
                        _title);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the list passed to the constructor, so later changes to that list must be
        // reported to the adapter before they appear.
        return _dataList.size();
    }

    /**
     * The fields are filled in onCreateViewHolder and read in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);
        }

        ImageView mImg;
		TextView hotelName;
		TextView roomName;
		TextView price;
    }
}
