/*
 * Supplies the pages of an image ViewPager, one page per URL in the list it is given. Each page is
 * inflated from a layout, and its image is stretched to fill the page. The image is then loaded
 * through Universal Image Loader with a placeholder and memory and disk caching. A tap on any
 * image calls the one click listener. The pager's lifecycle calls add and remove the pages, and
 * each page is identified by its inflated view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lansator.apps.client.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ApartmentImagePagerAdapter extends DefaultWidthPagerAdapter
{

    /**
     * Reports a tap without saying which image or page was tapped.
     */
    public interface ImageClickListener
    {
        void onImageClick();
    }

    private Context context;
    private List<String> imageUrls;
    private DisplayImageOptions displayOptions;
    private ImageClickListener clickListener;

    /**
     * The list is kept by reference, so its size when getCount is called decides the page count.
     * The context must be an Activity, because instantiateItem casts it.
     */
    public ApartmentImagePagerAdapter(Context context, List<String> imageUrls, ImageClickListener listener)
    {
        this.context = context;
        this.imageUrls = imageUrls;
        this.clickListener = listener;

        // The placeholder shows until the image arrives; ARGB_8888 keeps full colour at four bytes
        // per pixel.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.big_home_default).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        // Casting to Activity reaches its layout inflater; a context of any other kind throws
        // ClassCastException here.
        final View pageView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.item_apartment_image_with_type, container, false);

        ImageView imageView = (ImageView) pageView.findViewById(R.id.item_main_images_image);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The listener is called without a null check, so one must be passed.
                clickListener.onImageClick();
            }
        });

        if (imageUrls.size() != 0)
        {
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView,
                    displayOptions);
        }
        // The same view is added to the container and returned as the page key, which lets
        // isViewFromObject match them by identity.
        container.addView(pageView, 0);
        return pageView;
    }

    @Override
    public int getCount()
    {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

}
