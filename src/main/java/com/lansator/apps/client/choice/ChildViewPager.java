/*
 * A ViewPager that decides on every move whether the ancestor four levels up may take over the
 * touch stream. It sums absolute sideways and vertical travel since the down event and calls
 * requestDisallowInterceptTouchEvent. The ancestor may take mostly vertical drags and drags past
 * either end of the pages, while sideways drags between pages stay with the pager.
 */
package com.lansator.apps.client.choice;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.LogUtils;

public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    private float startX;
    private float downX;
    private float lastY;
    private float lastX;
    private float totalDy;
    private float totalDx;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.logError("touch", "ACTION_DOWN");
                // Each gesture starts with zero travel and the down point as its reference.
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getRawX();
                lastY = ev.getRawY();

                downX = ev.getRawX();//记录按下时的x坐标
                startX = ev.getRawX();//记录按下时的x坐标

                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getRawX();
                float currentY = ev.getRawY();

                // Travel is summed as absolute steps, so back-and-forth motion still adds up. For
                // example, moves of +10 then -10 give 20.
                totalDx += Math.abs(currentX - lastX);
                totalDy += Math.abs(currentY - lastY);

                lastX = currentX;
                lastY = currentY;
                // Counts as mostly vertical when sideways travel is under 20 and vertical travel
                // is over 20, for example totalDx 5 and totalDy 30. The ancestor may then
                // intercept.
                if (totalDx < 20 && totalDy > 20) {
                    getParent().getParent().getParent().getParent()
                            .requestDisallowInterceptTouchEvent(false);
                } else if (getCurrentItem() == 0) {
                    // On the first page, a finger left of its down point heads to the next page,
                    // so the pager keeps the touch. A move right would go past the start, so the
                    // ancestor may take it.
                    if (currentX < downX) {
                        getParent().getParent().getParent().getParent()
                                .requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().getParent().getParent().getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                } else if (getCurrentItem() == getAdapter().getCount() - 1) {
                    // On the last page the rule is mirrored: rightward moves go back a page and
                    // stay here, while leftward moves go to the ancestor.
                    if (currentX > downX) {
                        getParent().getParent().getParent().getParent()
                                .requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().getParent().getParent().getParent()
                                .requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    getParent().getParent().getParent().getParent()
                            .requestDisallowInterceptTouchEvent(true);
                }

                break;
        }

        // Every event still goes through the normal ViewPager handling.
        return super.dispatchTouchEvent(ev);
    }
}
