/*
 * Caches the child views of one large apartment list item so a binder can fill them without
 * repeated lookups. The constructor finds the views once from the item view, sizes the image pager
 * to the full screen width and three fifths of it in height, sets a thin typeface on the price and
 * strikes through the cost price. The getters then hand out those same views. Nothing is looked up
 * again after construction, so a holder only serves the item view it was built from.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ui.DispatchViewPager;

public class ApartmentBigHolder
{
	// 距您多少公里
	private LinearLayout distanceLayout;
	private TextView distanceText;
	private TextView styleText;
	// 评分
	private TextView scoreText;
	private DispatchViewPager imagesPager;
	// 房型名称
	private TextView roomNameText;
	// 房价
	private TextView priceText;
	private TextView fullyText;
	private TextView priceHeadText;
	// 酒店名称
	private TextView hotelNameText;
	/**
	 * Root view of the item, taken from the holder; the pager and the special and cost price views
	 * are searched in it directly.
	 */
	private View itemView;
	private Context context;
	private RelativeLayout specialPriceLayout;
	private TextView specialPriceText;
	private TextView costPriceText;
	
	/**
	 * Every cast assumes the layout has a view of that type under that id.
	 */
	public ApartmentBigHolder(Context context, HeaderFooterAdapter.ItemHolder holder){
		this.context = context;
		this.itemView = holder.getItemView();
		imagesPager = (DispatchViewPager)itemView.findViewById(R.id.item_main_images);

		// Height is three fifths of the width: on a 1080-pixel-wide screen the pager is 1080 by
		// 648 pixels.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenWidth(context)*3/5);
		
		// Only the pager is checked for null; priceText and costPriceText are used at once below,
		// so the layout must contain those ids.
		if(imagesPager!=null)
			imagesPager.setLayoutParams(param);
		scoreText = (TextView) holder.findView(R.id.item_main_score);
		distanceLayout=(LinearLayout) holder.findView(R.id.item_main_hotel_distance_ll);
		distanceText = (TextView) holder.findView(R.id.item_main_hotel_distance);
		hotelNameText = (TextView) holder.findView(R.id.item_main_hotel_name);
		roomNameText = (TextView) holder.findView(R.id.item_main_room_name);
		priceText = (TextView) holder.findView(R.id.item_main_price);
		priceText.setTypeface(AppUtils.getThinTypeface(context));
		styleText=(TextView)holder.findView(R.id.item_main_hotel_style);
		fullyText = (TextView)holder.findView(R.id.item_main_fully);
		priceHeadText = (TextView)holder.findView(R.id.item_main_price_head);

		costPriceText = (TextView) itemView.findViewById(R.id.cost_price);
		// Strike-through is added to the paint's other flags.
		costPriceText.getPaint().setFlags(costPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		specialPriceLayout = (RelativeLayout)itemView.findViewById(R.id.special_price);
		specialPriceText = (TextView) itemView.findViewById(R.id.special_price_png);
	}

	/**
	 * The getters return the views found in the constructor, and callers set text, colours and
	 * visibility on them directly.
	 */
	public TextView getSpecialPriceText() {
		return specialPriceText;
	}

	public TextView getCostPriceText() {
		return costPriceText;
	}

	public TextView getFullyText() {
		return fullyText;
	}

	public TextView getPriceHeadText() {
		return priceHeadText;
	}

	public LinearLayout getDistanceLayout()
	{
		return distanceLayout;
	}
	
	public TextView getStyleText() {
		return styleText;
	}

	public TextView getScoreText() {
		return scoreText;
	}

	public TextView getRoomNameText() {
		return roomNameText;
	}

	public DispatchViewPager getImagesPager() {
		return imagesPager;
	}

	public TextView getDistanceText() {
		return distanceText;
	}

	public TextView getHotelNameText() {
		return hotelNameText;
	}

	public TextView getPriceText() {
		return priceText;
	}

}
