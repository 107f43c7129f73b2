/*
 * Auto-advances a ViewPager. A Runnable sends a Handler message every 3200 ms, and the Handler
 * moves to the next item with a 1200 ms scroll, then schedules the next tick. Touch pauses the
 * loop: down and move clear pending ticks, and up or cancel schedule a new one. An up within 200
 * ms of the down reports a tap to the listener. Attaching to a window restarts the loop and
 * detaching stops it. dispatchTouchEvent holds moves back until the drag is horizontal, and
 * onInterceptTouchEvent claims every touch for the pager.
 */
package com.lansator.apps.client.customviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.EasedDecelerateInterpolator;
import unnamed.FixedSpeedScroller;
import unnamed.LogUtils;

public class CustomViewPager extends ViewPager {
	private HashMap<Integer, View> viewCache = new LinkedHashMap<>();//ViewPager view Cache
	private Context context;
	public boolean isScrolling;

	/**
	 * When true, ACTION_DOWN does not install the 250 ms scroller.
	 */
	public void set_isScrolling(boolean _isScrolling) {
		isScrolling = _isScrolling;
	}

	public CustomViewPager(Context context) {
		super(context);
		this.context = context;
		// Starts the auto-scroll loop as soon as the view is built, before it is attached.
		startAutoScroll();
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		startAutoScroll();
	}

	private Runnable scrollRunnable;
	private long downTime;

	/**
	 * Builds the shared Runnable that posts a Handler message, then schedules the first tick.
	 */
	private void startAutoScroll() {
		scrollRunnable = new Runnable() {
			@Override
			public void run() {
				handler.obtainMessage().sendToTarget();
			}
		};
		handler.postDelayed(scrollRunnable, autoScrollDelay);
	}

	private final int autoScrollDelay = 3200;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Clearing first leaves a single pending tick even if one was already posted from the
		// constructor.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(scrollRunnable, autoScrollDelay);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			handler.removeCallbacksAndMessages(null);
			// Zeroing downTime makes the elapsed time at ACTION_UP the whole epoch millis, so any
			// move cancels the tap.
			downTime = 0;
			LogUtils.logError("", "move");
			break;
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacksAndMessages(null);
			downTime = System.currentTimeMillis();
			if (!isScrolling) {
				FixedSpeedScroller scroller =
						new FixedSpeedScroller(context, new EasedDecelerateInterpolator());
				// Shortens the swipe settle to 250 ms for this gesture. The auto-scroll tick swaps
				// in its own 1200 ms scroller.
				scroller.attachTo(this, 250);
			}
			LogUtils.logError("", "down");
			break;
		case MotionEvent.ACTION_CANCEL:
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(scrollRunnable, autoScrollDelay);
			break;
		case MotionEvent.ACTION_UP:
			LogUtils.logError("upup", getCurrentItem()+"--");
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(scrollRunnable, autoScrollDelay);
			// A down at t and an up at t + 150 ms gives 150 < 200, so onPageTap gets the current
			// item; the listener must be set through setClick first.
			if (System.currentTimeMillis() - downTime < 200) {
				pageTapListener.onPageTap(getCurrentItem());
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private float downRawY;
	private float downRawX;
	private float moveRawY;
	private float moveRawX;
	private boolean isHorizontalDrag = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchTouchEvent = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downRawX = ev.getRawX();
			downRawY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			moveRawX = ev.getRawX();
			moveRawY = ev.getRawY();
			// Once the drag is horizontal, the view three levels up is asked not to intercept. The
			// flag is cleared only on ACTION_UP or ACTION_CANCEL.
			if (isHorizontalDrag) {
				//Tell the ParentViewGroup Do not intercept the event.
				//让外面的父容器不要干扰我,不要拦截我的水平事件
				getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
				dispatchTouchEvent = super.dispatchTouchEvent(ev);
				return dispatchTouchEvent;
			}
			// Example: dy 10 and dx 30 starts a horizontal drag; dy 25 keeps the move held back
			// whatever dx is.
			if (Math.abs(moveRawY - downRawY) < 20 && Math.abs(moveRawX - downRawX) > 20) {
				//Judge as the Horizontal Drag event. move more in X-axis .
				//当X轴移动大于一定距离时,判定he水平滑动事件
				isHorizontalDrag = true;
			} else {
				// Not yet a horizontal drag: the move is not dispatched
				return dispatchTouchEvent;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// Clears the latch so the next gesture has to prove it is horizontal again.
			isHorizontalDrag = false;
		}
		dispatchTouchEvent = super.dispatchTouchEvent(ev);
		return dispatchTouchEvent;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LogUtils.logError("customViewpgaer", "onInterceptTouchEvent");

			break;
		default:
			break;
		}
		// Returning true on every event routes the whole gesture to this pager's onTouchEvent
		// instead of its children.
		return true;
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The next index is not wrapped, so the loop keeps asking for current + 1.
			int position = getCurrentItem();
			position++;

			FixedSpeedScroller scroller =
					new FixedSpeedScroller(CustomViewPager.this.context, new EasedDecelerateInterpolator());
			// Each tick installs a slower 1200 ms scroller for the automatic page change.
			scroller.attachTo(CustomViewPager.this, 1200);
			setCurrentItem(position, true);
			// Reposting keeps the loop going until touch or detach clears the queue.
			handler.postDelayed(scrollRunnable, autoScrollDelay);
		}
	};

	/**
	 * Sets the listener that receives short taps from onTouchEvent.
	 */
	public void setClick(OnPageTapListener listener) {
		pageTapListener = listener;
	}

	private OnPageTapListener pageTapListener;

	public interface OnPageTapListener {
		void onPageTap(int position);
	}

}
