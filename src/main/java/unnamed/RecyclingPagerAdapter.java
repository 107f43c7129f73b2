/*
 * instantiateItem passes getView a scrapped view from RecycleBin when one exists and adds the
 * result to the pager. destroyItem detaches the page and scraps it. Every page uses view type 0,
 * the one type declared in the constructor.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter that hands pages removed from the pager back to getView for reuse, through
 * RecycleBin.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin = new RecycleBin();

    public RecyclingPagerAdapter() {
        recycleBin.setViewTypeCount(1);
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are moved to scrap before the pager re-queries its items, so getView can
        // rebind them.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycleBin.getScrapView(position, 0), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycleBin.addScrapView(view, position, 0);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object instantiateItem returns is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
