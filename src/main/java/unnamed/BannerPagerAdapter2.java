/*
 * Adapts a list of banner items into pager pages, each a stretched full-size ImageView whose
 * picture ImageLoader fetches asynchronously with a placeholder and caching. instantiateItem
 * builds and attaches a page and returns the view itself as the page key. isViewFromObject matches
 * that key by identity, and destroyItem detaches it. The list is held by reference, so when the
 * caller edits it, the page count and content follow after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansator.apps.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lansator.apps.client.customviewpager.CustomViewPager;
import com.lansator.apps.client.returndto.ChoiceBannerItem;

import java.util.List;

public class BannerPagerAdapter2 extends DefaultWidthPagerAdapter
{
	private CustomViewPager viewPager;
	private Context mContext;
	private List<ChoiceBannerItem> infos;
	private DisplayImageOptions imageOptions;

	public BannerPagerAdapter2(Context context, List<ChoiceBannerItem> infos, CustomViewPager viewPager)
	{
		mContext = context;
		this.infos = infos;
		this.viewPager = viewPager;
		// While loading, the page shows the default home drawable; results are cached in memory
		// and on disk and decoded as full-colour ARGB_8888 bitmaps.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.big_home_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView = null;
		
			// With no context, nothing is added and null is returned as the page key.
			if (mContext != null)
			{
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The size check skips the image request on an empty list, but the blank view is
				// still attached.
				if (infos.size() != 0)
				{
					ImageLoader.getInstance().displayImage(infos.get(position).getImage_src(), imageView, imageOptions);
				}
				// The view returned below is the key that destroyItem casts back to a View to
				// remove.
				container.addView(imageView, 0);
				
			}
		

		return imageView;
	}

	@Override
	public int getCount()
	{
		// One page per list entry, so the padded banner list from HomeFragment (3 banners stored
		// as 5 items) yields 5 pages.
		return infos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

}
