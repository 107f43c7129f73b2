/*
 * Fills one large apartment list item from a list entry. bindItem reuses or creates an
 * ApartmentBigHolder kept in the item view's tag. It then sets the price badge, the price colours,
 * the fully-booked note, the names, score, room summary and distance. bindImages installs a new
 * image pager adapter for the apartment's photos. It also records the selected page on the
 * apartment object, so a recycled view reopens at the same photo. Image taps go back to the
 * caller's listener with the item's list position.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.returndto.ReturnApartmentInfo;

import java.util.Collections;

public class ApartmentItemBinder
{
	private static final String TAG = ApartmentItemBinder.class.getSimpleName();
	private int screenWidth;
	/**
	 * Pixel text size of the special price label as inflated, read whenever a new holder is
	 * created. It restores the size after special-price entries shrink it. It stays 0 until the
	 * first holder is made.
	 */
	private float defaultSpecialTextSize;
	Context context;
	ItemImageClickListener listener;
	
	/**
	 * The argument is the position passed to bindItem, not the page shown in the pager.
	 */
	public interface ItemImageClickListener{
		void onItemImageClick(int parentPosition);
	}
	
	public ApartmentItemBinder(Context context, ItemImageClickListener listener) {
		this.context= context;
		screenWidth = ScreenUtils.getScreenWidth(context);
		this.listener=listener;
	}
	
	public void bindItem(final HeaderFooterAdapter.ItemHolder holder, final ReturnApartmentInfo.DataBean.ListBean apartment, final int position)
	{
		View view=holder.getItemView();
		
		// The tag caches the holder, so the view lookups only run the first time a recycled view
		// is bound.
		ApartmentBigHolder viewHolder = (ApartmentBigHolder)view.getTag();
        if (viewHolder == null)
        {
			viewHolder = new ApartmentBigHolder(context,holder);
			view.setTag(viewHolder);
			// This is read before any binding changes the size, so it is the layout's own size.
			defaultSpecialTextSize = viewHolder.getSpecialPriceText().getTextSize();
			LogUtils.logError(TAG,"big item view is null");
        }
        Resources r = context.getResources();
        // Both branches set the badge background, text and colour, so a recycled view never keeps
        // the other branch's look. A value of 1 clears the badge background. Any other value shows
        // the special badge with smaller text.
        if(apartment.getIs_standard_price() == 1){
        	viewHolder.getSpecialPriceText().setBackgroundResource(0);
        	// While no size has been recorded, the label keeps whatever size it has.
        	if (defaultSpecialTextSize > 0)
        		viewHolder.getSpecialPriceText().setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSpecialTextSize);
        	viewHolder.getSpecialPriceText().setText(SystemConfig.getBasicPrice(context));
        	viewHolder.getSpecialPriceText().setTextColor(r.getColor(R.color.font_3));
        	viewHolder.getCostPriceText().setText(" \uffe5"+apartment.getBasic_price()+" ");
        }else{
        	viewHolder.getSpecialPriceText().setBackgroundResource(R.drawable.special_price);
        	viewHolder.getSpecialPriceText().setText(SystemConfig.getSpecialPrice(context));
        	viewHolder.getSpecialPriceText().setTextColor(r.getColor(R.color.white));
        	viewHolder.getCostPriceText().setText(" \uffe5"+apartment.getBasic_price()+" ");
        	// The one-argument setTextSize uses sp units, while the restore above uses pixels.
        	viewHolder.getSpecialPriceText().setTextSize(8f);
        }

        bindImages(viewHolder.getImagesPager(), apartment, position);        

        viewHolder.getPriceText().setText(String.valueOf(apartment.getPrice()));
		
		// Key 0 hides the note and shows the price in gold. Any other key shows the key's value
		// text and the price in the grey font_3 colour.
		if(apartment.getFully_booked_type().getKey() == 0){
    		viewHolder.getFullyText().setVisibility(View.GONE);
    		viewHolder.getPriceText().setTextColor(context.getResources().getColor(R.color.font_gold));
    		viewHolder.getPriceHeadText().setTextColor(context.getResources().getColor(R.color.font_gold));
    	}else{
    		viewHolder.getFullyText().setText(apartment.getFully_booked_type().getValue());
    		viewHolder.getFullyText().setVisibility(View.VISIBLE);
    		viewHolder.getPriceText().setTextColor(context.getResources().getColor(R.color.font_3));
    		viewHolder.getPriceHeadText().setTextColor(context.getResources().getColor(R.color.font_3));
    	}
		
		viewHolder.getHotelNameText().setText(apartment.getApartment_name());
		
		viewHolder.getRoomNameText().setText(apartment.getRoom_type_name());
		
		// A score of 0 hides the label; the text is set either way.
		if(apartment.getComment_avg_score() == 0)
			viewHolder.getScoreText().setVisibility(View.GONE);
		else
			viewHolder.getScoreText().setVisibility(View.VISIBLE);
		
		viewHolder.getScoreText().setText(AppUtils.formatDecimal(apartment.getComment_avg_score())+"分");

		viewHolder.getStyleText().setText(buildRoomSummary(apartment));

        // A distance of exactly 0 hides the whole row. Otherwise the value is turned into a string
        // for ApartmentUtils to format.
        if(apartment.getDistance() == 0)
		{
			viewHolder.getDistanceLayout().setVisibility(View.GONE);
		}
		else
		{
			viewHolder.getDistanceLayout().setVisibility(View.VISIBLE);
			viewHolder.getDistanceText().setText("距您"+ApartmentUtils.formatDistance(apartment.getDistance() + ""));
		}
	}
	
	/**
	 * Counts of 2, 1 and 0, an area of 80 and 2 beds give "2室1厅   约80㎡   2床". Zero counts are
	 * dropped. The three-space gap is added only when at least one count was written.
	 */
	private String buildRoomSummary(ReturnApartmentInfo.DataBean.ListBean apartment) {
        StringBuilder builder = new StringBuilder();
        builder.append(apartment.getBedroom_count() > 0 ? apartment.getBedroom_count() + "室" : "");
        builder.append(apartment.getSitting_room_count() > 0 ? apartment.getSitting_room_count() + "厅" : "");
        builder.append(apartment.getKitchen_count() > 0 ? apartment.getKitchen_count() + "厨" : "");
        builder.append(builder.toString().equals("") ? "" : "   ");
        builder.append("约" + apartment.getMax_area() + "\u33a1   ").append(apartment.getBed_count() + "床");
        return builder.toString();
	}

    /**
     * Sizes the pager, swaps in a new adapter for this apartment and restores the page last
     * selected for it.
     */
    private void bindImages(ViewPager imagesPager, final ReturnApartmentInfo.DataBean.ListBean apartment, final int position)
    {
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageSelected(int arg0)
            {
                // The page is stored on the apartment itself, so it survives view recycling and is
                // restored by setCurrentItem on the next bind.
                apartment.setPosition(arg0);
            }

        };
        
    	// Reapplies the same 3:5 size that the holder set, through the pager's existing layout
    	// params.
    	imagesPager.getLayoutParams().height = screenWidth * 3 / 5;
    	imagesPager.getLayoutParams().width = screenWidth;

        // Drops the listener added by an earlier bind of this recycled pager; otherwise swipes
        // would also write to that earlier apartment's position.
        imagesPager.clearOnPageChangeListeners();
    	// An empty list gets one entry so the pager still has one page. The apartment's own list
    	// is changed in place; a missing list is given that one entry in a list of its own.
    	if(apartment.getImages() != null){
    		if(apartment.getImages().size() == 0)
    			apartment.getImages().add("11111");
    	}
        // After the step above, the adapter always gets at least one entry, so the pager has at
        // least one page.
        imagesPager.setAdapter(new ApartmentImagePagerAdapter(context, apartment.getImages() == null ? Collections.singletonList("11111") : apartment.getImages(),new ApartmentImagePagerAdapter.ImageClickListener()
        {	
			@Override
			public void onImageClick() {
				listener.onItemImageClick(position);
			}
		}));

        // This runs before the listener is attached, so restoring the page does not write back to
        // the apartment.
        imagesPager.setCurrentItem(apartment.getPosition());
        imagesPager.addOnPageChangeListener(pageChangeListener);
        imagesPager.setClickable(true);
    }

}
