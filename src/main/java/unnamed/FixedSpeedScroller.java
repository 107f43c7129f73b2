/*
 * Replaces a ViewPager's internal scroller so the page scrolls the pager starts through it all use
 * one fixed duration instead of the one ViewPager computes.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Fix ViewPager switch speed
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * Milliseconds used for every scroll; attachTo overwrites it.
     */
    private int duration = 1200;
    public FixedSpeedScroller(Context paramContext, Interpolator paramInterpolator) {
        super(paramContext, paramInterpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    public void attachTo(ViewPager pager, int durationVal){
        try {
            // Set before the reflection step, so the duration sticks even when replacing the field
            // fails; that failure is only printed and the pager keeps its own scroller.
            this.duration = durationVal;
            // replace the ViewPager's private scroller with this one
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(pager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
