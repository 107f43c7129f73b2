package unnamed;

import android.support.v4.view.PagerAdapter;

/**
 * Keeps the default page width; subclasses supply the remaining PagerAdapter methods.
 */
public abstract class DefaultWidthPagerAdapter extends PagerAdapter {
    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
