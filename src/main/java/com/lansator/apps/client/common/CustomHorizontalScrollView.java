/*
 * A HorizontalScrollView that reports scrolling to a single listener. Every scroll change is
 * forwarded, and each touch event reports "not stopped" with the current offset. After the finger
 * lifts, a handler checks the offset every 5 ms until two reads match, then reports "stopped" with
 * that offset, which also covers a fling that continues after the touch ends.
 */
package com.lansator.apps.client.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    onScrolled listenerScrolled;
    /**
     * The offset seen at the last check or touch; the handler compares against it to tell that
     * scrolling has settled.
     */
    int lastScrollX;
    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The handler is created along with the view, so it runs on that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int scrollX = getScrollX();   //获取当前的滚动X值
            //此时的距离和记录下的距离不相等，在隔5毫秒给handler发个消息
            if (lastScrollX != scrollX) {
                lastScrollX = scrollX;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            } else {
                if(listenerScrolled != null)
                    listenerScrolled.onScrollState(true, lastScrollX);
            }
        };
    }
    	;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listenerScrolled != null)
            listenerScrolled.onScroll(l,t,oldl,oldt);
    }

    public void setOnScrollListener(onScrolled listenerScrolled)
    {
        this.listenerScrolled = listenerScrolled;
    }

    public interface onScrolled
    {
        public abstract void onScroll(int l, int t, int oldl, int oldt);
        /**
         * In this horizontal view the second argument carries the X offset, despite its name.
         */
        public abstract void onScrollState(boolean isStop, int y);	// onScrollStateChanged 에 해당함
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refreshing the reference on every touch means that checking after ACTION_UP starts from
        // the offset at lift time.
        lastScrollX = getScrollX();   //获取当前的滚动X值
        if(listenerScrolled != null)
            listenerScrolled.onScrollState(false, lastScrollX);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);//抬起后隔5毫秒给handler发送一个消息
                break;
        }
        return super.onTouchEvent(ev);
    }
}
