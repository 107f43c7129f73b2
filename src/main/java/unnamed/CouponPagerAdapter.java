/*
 * Serves a fixed list of CouponsFragment pages through a FragmentPagerAdapter, one page per list
 * entry.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CouponPagerAdapter extends FragmentPagerAdapter{
    private List<CouponsFragment> fragments;

    public CouponPagerAdapter(FragmentManager fm,List<CouponsFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the usable title and every later position the used title.
        return position ==0 ? "可使用" : "已使用";
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
