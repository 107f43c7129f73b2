package com.lansator.apps.client.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.LogUtils;

/**
 * Pull-to-refresh list that takes over a drag only while it stays close to vertical. A mostly
 * sideways drag is left to the child views.
 */
public class DispatchListView extends PullToRefreshListView {

	private GestureDetector mGestureDetector;
	private boolean canScroll;

	public DispatchListView(Context context) {
		super(context);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
		canScroll = true;
	}

	public DispatchListView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
		canScroll = true;
	}

	public DispatchListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
		super(context, mode, animStyle);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
		canScroll = true;
	}

	public DispatchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(new YScrollDetector());
		setFadingEdgeLength(0);
		canScroll = true;
	}

	/**
	 * Both parts must agree before the list intercepts. Because of the short circuit, the detector
	 * only sees events that the pull-to-refresh base would already intercept. ACTION_UP,
	 * ACTION_CANCEL or the next ACTION_DOWN reopens the latch for the next gesture.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL
				|| event.getAction() == MotionEvent.ACTION_DOWN) {
			canScroll = true;
		}
		return super.onInterceptTouchEvent(event) && mGestureDetector.onTouchEvent(event);
	}

	// Claims the gesture only while the scroll stays mostly vertical
	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (canScroll) {
				// Once a move fails this test, canScroll stays false until the gesture ends. The test
				// needs |dy| to be at least 4 times |dx|: dx 5, dy 20 passes, and dx 5, dy 19
				// fails.
				canScroll =
				            Math.abs(distanceY) >= Math.abs(distanceX) * 4;
			}
			LogUtils.logError("x     y", distanceX + "distanceX" + distanceY + "distanceY");
			return canScroll;
		}
	}

}
