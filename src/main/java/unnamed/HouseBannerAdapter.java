/*
 * Builds apartment cards for a pager from a list of houses, sized from the screen width, showing
 * image, price, name, room type, score, room layout and distance. A tap opens the apartment detail
 * screen with a HouseParamsDTO carrying the ids, the first image and the check-in and check-out
 * dates last given to setDates, then logs a click event. The houses list belongs to the caller, so
 * getCount and instantiateItem follow its edits after notifyDataSetChanged. The position field
 * holds the last instantiated or tapped index and appears in the logged event key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lansator.apps.client.BaseActivity;
import com.lansator.apps.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansator.apps.client.apartment.detail.ApartmentDetailActivity;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.HouseParamsDTO;
import com.lansator.apps.client.returndto.HousesDTO;

import java.util.List;
import java.util.Properties;

public class HouseBannerAdapter extends DefaultWidthPagerAdapter
{
	private Context mContext;
	List<HousesDTO> houses;
	private int screenWidth;
	private DisplayImageOptions imageOptions;
	private String checkInDate;
	private String checkOutDate;
	private Fragment fragment;
	private LayoutInflater inflater;
	private int position;

	public HouseBannerAdapter(Fragment fragment, Context context, List<HousesDTO> houses, String checkInDate, String CheckOutDate)
	{
		mContext = context;

		this.houses = houses;
		this.fragment = fragment;
		screenWidth = ScreenUtils.getScreenWidth(context);
		this.checkInDate = checkInDate;
		this.checkOutDate = CheckOutDate;
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defaultcity).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		inflater = LayoutInflater.from(context);

	}

	/**
	 * Only later taps see the new dates, because openDetail reads these fields when a card is
	 * clicked.
	 */
	public void setDates(String checkInDate, String checkOutDate)
	{
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
	}

	/**
	 * Counts of zero are dropped, and the gap before the area appears only if a count was written;
	 * for example, 2 bedrooms, 1 sitting room, 0 kitchens, 80 area and 2 beds give "2室1厅    约80㎡
	 * 2床".
	 */
	private String getRoomStyle(HousesDTO dto)
	{
		String style = "";
		style += dto.getBedroom_count() > 0 ? dto.getBedroom_count() + "室" : "";
		style += dto.getSitting_room_count() > 0 ? dto.getSitting_room_count() + "厅" : "";
		style += dto.getKitchen_count() > 0 ? dto.getKitchen_count() + "厨" : "";
		style += style.equals("") ? "" : "    ";
		style += "约" + dto.getMax_area() + "㎡";
		style += "    " + dto.getBed_count() + "床";

		return style;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{
		View view = null;
		if (mContext != null)
		{
			this.position = position;
			// The context must be an Activity, because its layout inflater is taken through a
			// cast.
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			view = inflater.inflate(R.layout.item_main_info_image, container, false);
			final ApartmentSmallHolder holder = new ApartmentSmallHolder(mContext, view);
			final HousesDTO goodHouse = houses.get(position);
			// The card is 95/108 by 73/108 of screen width and its image is 95/108 by 55/108, so
			// on a 1080 px screen that is 950 × 730 and 950 × 550.
			holder.getParentLayout().setLayoutParams(
					new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) * 95 / 108, ScreenUtils.getScreenWidth(mContext) * 73 / 108));
			holder.getPriceText().setText(String.valueOf(goodHouse.getPrice()));
			holder.getHotelNameText().setText(goodHouse.getApartment_name());
			holder.getRoomNameText().setText(goodHouse.getRoom_type_name());
			Resources mResources = mContext.getResources();

			ImageView imageView = holder.getImageView();
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) * 95 / 108, ScreenUtils.getScreenWidth(mContext) * 55 / 108));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			LogUtils.logDebug("-----", position + "");
			// Only the first image is requested; with no images, no request is made.
			if (houses.size() != 0 && goodHouse.getImages() != null)
			{
				if (goodHouse.getImages().size() > 0)
				{
					ImageLoader.getInstance().displayImage(goodHouse.getImages().get(0), holder.getImageView(), imageOptions);
				}
			}
			// A value of 1 shows the plain basic-price label in the normal font colour; any other
			// value shows the special-price label on its badge in white at size 8, and the crossed
			// price text is the same in both cases.
			if (goodHouse.getIs_standard_price() == 1)
			{
				holder.getSpecialPriceText().setBackgroundResource(0);
				holder.getSpecialPriceText().setText(SystemConfig.getBasicPrice(mContext));
				holder.getSpecialPriceText().setTextColor(mResources.getColor(R.color.font_3));
				holder.getCostPriceText().setText(" ￥"+goodHouse.getBasic_price() + " ");
			}
			else
			{
				holder.getSpecialPriceText().setBackgroundResource(R.drawable.special_price);
				holder.getSpecialPriceText().setText(SystemConfig.getSpecialPrice(mContext));
				holder.getSpecialPriceText().setTextColor(mResources.getColor(R.color.white));
				holder.getCostPriceText().setText(" ￥"+goodHouse.getBasic_price() + " ");
				holder.getSpecialPriceText().setTextSize(8);
			}
			// A score of zero hides the score text, although its text is still set below.
			if (goodHouse.getComment_avg_score() == 0)
			{
				holder.getScoreText().setVisibility(View.GONE);
			}
			else
			{
				holder.getScoreText().setVisibility(View.VISIBLE);
			}
			holder.getScoreText().setText(AppUtils.formatDecimal(goodHouse.getComment_avg_score()) + "分");

			holder.getStyleText().setText(getRoomStyle(goodHouse));
			// A distance of zero hides the whole distance row; otherwise the number is passed as a
			// string to be formatted.
			if (goodHouse.getDistance() == 0)
			{
				holder.getDistanceLayout().setVisibility(View.GONE);
			}
			else
			{
				holder.getDistanceLayout().setVisibility(View.VISIBLE);

				holder.getDistanceText().setText("距您" + ApartmentUtils.formatDistance(goodHouse.getDistance() + ""));
			}
			container.addView(holder.getItemView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			holder.getItemView().setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// This captures this card's own index, so the logged event names the tapped
					// card rather than the one instantiated last.
					HouseBannerAdapter.this.position = position;
					openDetail(goodHouse);
				}
			});
			view = holder.getItemView();

		}

		return view;
	}

	private void openDetail(HousesDTO dto)
	{
		HouseParamsDTO houseParams = new HouseParamsDTO();
		houseParams.setApartment_id(dto.getApartment_id());
		houseParams.setRoom_id(dto.getRoom_type_id());
		if (dto.getImages() != null && dto.getImages().size() > 0)
		{
			houseParams.setBitmapUrl(dto.getImages().get(0));
		}
		
		houseParams.setCheck_in(checkInDate);
		houseParams.setCheck_out(checkOutDate);
		Intent it = new Intent(mContext, ApartmentDetailActivity.class);
		it.putExtra("dto", houseParams);
		// Any non-zero fully booked key adds the isfully flag with value 1.
		if(dto.getFully_booked_type().getKey()!=0){
			it.putExtra("isfully", 1);
		}
		mContext.startActivity(it);
		// The order source is set on the static field after the detail screen has been started.
		BaseActivity.OrderSource = BaseActivity.ORDERSOURCE_PROMOTION;
		Properties properties = new Properties();
		// The position is part of the property key, so a tap on the fourth card logs under a key
		// ending in 3.
		properties.put("点击首页房型位置" + position, dto.getApartment_name()+dto.getRoom_type_name());
		MTACfg.count(mContext, "点击首页房型", properties);
	}

	@Override
	public int getCount()
	{
		return houses.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

}
