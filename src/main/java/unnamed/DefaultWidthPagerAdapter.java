package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * Keeps the default page width and rebuilds every page on notifyDataSetChanged (the lists change in
 * place); subclasses supply the remaining PagerAdapter methods.
 */
public abstract class DefaultWidthPagerAdapter extends PagerAdapter {
    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
