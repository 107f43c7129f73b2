/*
 * Caches the child views of one small apartment list item so a binder can fill them through the
 * getters. The constructor looks each view up once from the given view. It also sets a thin
 * typeface on the price and strikes through the cost price. Unlike the large holder, it holds a
 * single image view instead of a pager. It also exposes the parent layout and the item view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

public class ApartmentSmallHolder
{
	// 距您多少公里
	private LinearLayout distanceLayout;
	private TextView distanceText;
	private TextView styleText;
	// 评分
	private TextView scoreText;
	private ImageView imageView;
	// 房型名称
	private TextView roomNameText;
	// 房价
	private TextView priceText;
	private TextView fullyText;
	private TextView priceHeadText;
	// 酒店名称
	private TextView hotelNameText;
	private View itemView;
	private Context context;
	private RelativeLayout specialPriceLayout;
	private TextView specialPriceText;
	private TextView costPriceText;
	private RelativeLayout parentLayout;
	
	/**
	 * Every cast assumes the layout has a view of that type under the id. priceText and
	 * costPriceText are used at once, so the layout must contain those ids.
	 */
	public ApartmentSmallHolder(Context context, View view)
	{
		this.context = context;
		this.itemView = view;
		// itemView and view are the same object, so it makes no difference which one each lookup
		// uses.
		parentLayout = (RelativeLayout)itemView.findViewById(R.id.apartment_parent_layout);
		imageView = (ImageView) view.findViewById(R.id.item_main_image);
		scoreText = (TextView) view.findViewById(R.id.item_main_score);
		
		distanceLayout = (LinearLayout) view.findViewById(R.id.item_main_hotel_distance_ll);
		distanceText = (TextView) view.findViewById(R.id.item_main_hotel_distance);
		hotelNameText = (TextView) view.findViewById(R.id.item_main_hotel_name);
		roomNameText = (TextView) view.findViewById(R.id.item_main_room_name);
		priceText = (TextView) view.findViewById(R.id.item_main_price);
		priceText.setTypeface(AppUtils.getThinTypeface(context));
		styleText = (TextView) view.findViewById(R.id.item_main_hotel_style);
		fullyText = (TextView)view.findViewById(R.id.item_main_fully);
		priceHeadText = (TextView)view.findViewById(R.id.item_main_price_head);
		costPriceText = (TextView) itemView.findViewById(R.id.cost_price);
		// The strike-through flag is added to the existing paint flags, so the cost price is always drawn struck through.
		costPriceText.getPaint().setFlags(costPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		specialPriceLayout = (RelativeLayout)itemView.findViewById(R.id.special_price);
		specialPriceText = (TextView) itemView.findViewById(R.id.special_price_png);
	}

	public RelativeLayout getParentLayout() {
		return parentLayout;
	}

	public TextView getSpecialPriceText() {
		return specialPriceText;
	}

	public TextView getCostPriceText() {
		return costPriceText;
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

	public TextView getDistanceText() {
		return distanceText;
	}

	public TextView getHotelNameText() {
		return hotelNameText;
	}

	public TextView getPriceText() {
		return priceText;
	}

	/**
	 * Returns the view passed to the constructor.
	 */
	public View getItemView() {

		return itemView;
	}

	public ImageView getImageView() {
		return imageView;
	}

}
