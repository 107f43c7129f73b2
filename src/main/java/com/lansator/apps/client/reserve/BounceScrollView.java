/*
 * Gives a scroll view an elastic pull at its edges. When the user drags past the top or bottom,
 * the single content child is shifted by half the finger distance, and it slides back when the
 * finger lifts or leaves the view. dispatchTouchEvent decides on the drag using the child's
 * resting rectangle recorded in onLayout, while onTouchEvent swallows scrolling as long as the
 * child is shifted. Scroll offsets go to an optional listener on each touch and, after a release,
 * through a handler that polls until scrolling stops.
 */
package com.lansator.apps.client.reserve;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView弹跳效果控件
 */
public class BounceScrollView extends ScrollView  {

    /**
     * Resting bounds of the content child from the last layout; every drag offset and the
     * snap-back are measured from it.
     */
    private Rect originalRect = new Rect();
    private View contentView;
    /**
     * Edge state taken when a drag starts and refreshed while the drag is away from both edges; a
     * shift is applied only while one of these flags is true.
     */
    private boolean atTop = false;
    private boolean atBottom = false;
    private float downY;
    /**
     * True while the child is displaced; it blocks normal scrolling and marks that resetPosition
     * has work to do.
     */
    private boolean isMoved = false;
    /**
     * Last scroll offset seen; the polling handler keeps running while the current offset differs
     * from it.
     */
    private int lastScrollY;
    private OnScrollListener scrollListener;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * 设定监听
     * @param scrollListener
     */
    public void setOnScrollListener(final OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onFinishInflate() {
        // Only the first child is tracked. A view built in code without inflation never gets this
        // call, so contentView stays null and touches pass through unchanged.
        if(getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(contentView != null) {
            originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // While the child is pulled out, the event is consumed so the scroll view does not also
        // scroll under the drag.
        if (isMoved) {
            return true;
        }

        if (scrollListener != null) {
            lastScrollY = getScrollY();
            scrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            // A release may start a fling, so one delayed message starts a loop that reports
            // offsets until two reads match.
            case MotionEvent.ACTION_UP:
                // keep polling the scroll position until the fling settles
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
                break;
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if(contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        // A touch that slides above or below the view ends the drag. The child is snapped back if
        // it was shifted, and the event goes no further, not even to the scroll view itself.
        if(ev.getY() >= getHeight() || ev.getY() <= 0) {
            if(isMoved) {
                resetPosition();
            }
            return true;
        }

        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:

            atTop = isAtTop();
            atBottom = isAtBottom();
            downY = ev.getY();

            break;

        case MotionEvent.ACTION_MOVE:

            // Away from both edges, the reference point follows the finger. Once scrolling reaches
            // an edge, the pull therefore starts from zero instead of jumping by the distance
            // already scrolled.
            if(!atTop && !atBottom) {

                downY = ev.getY();

                atTop = isAtTop();
                atBottom = isAtBottom();

            } else {

                int deltaY = (int)(ev.getY() - downY);

                // Pull down at the top, pull up at the bottom, or either way when the content is
                // shorter than the view (both flags true). For example, a finger 80 px below downY
                // at the top gives deltaY 40, so the child is laid out 40 px lower.
                if((atTop && deltaY > 0) || (atBottom && deltaY < 0) || (atBottom && atTop)) {

                    float scale = 0.5f;

                    deltaY *= scale;

                    contentView.layout(originalRect.left, originalRect.top + deltaY,originalRect.right, originalRect.bottom + deltaY);

                    isMoved = true;
                }
            }

            break;

        case MotionEvent.ACTION_UP:
            resetPosition();
            break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 重置状态
     */
    private void resetPosition() {

        if(isMoved) {

            // The layout is restored at once below; the animation only draws the child moving back
            // from its dragged top over 300 ms.
            TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
            anim.setDuration(300);
            contentView.startAnimation(anim);

            contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

            atTop = false;
            atBottom = false;
            isMoved = false;
        }
    }

    /**
     * 判断滚动是否在顶部
     * @return
     */
    private boolean isAtTop() {
        // Also true when the content ends above the viewport's bottom, which makes short content
        // count as both top and bottom.
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 判断滚动是否在底部
     * @return
     */
    private boolean isAtBottom() {
        // Example: content 1200 px, view 800 px and scrollY 400 give 1200 <= 1200, so the bottom
        // is reached.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    public interface OnScrollListener {
        void onScroll(final int scrollY);
    }

    /**
     * Reposts itself every 5 ms while the offset keeps changing and stops after the first read
     * equal to the previous one. Every read, the final one included, is passed to the listener.
     */
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int scrollY = BounceScrollView.this.getScrollY();

            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }

            if (scrollListener != null) {
                scrollListener.onScroll(scrollY);
            }
        };
    };
}
