/*
 * Lets a horizontal swipe stay with this pager while a vertical drag goes back to the parent. On
 * ACTION_DOWN and on the first move it asks the parent not to intercept. Once the drag passes 20
 * px on either axis, it is marked vertical or horizontal, and the parent's interception is then
 * allowed or blocked to match on each later move.
 */
package com.lansator.apps.client.common.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.LogUtils;

public class DispatchViewPager extends ViewPager {
	public DispatchViewPager(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public DispatchViewPager(Context context) {
		super(context);
	}

	/**
	 * -1 means the drag is not yet classified. It is reset on every ACTION_DOWN, and once set to 0
	 * or 1 it stays for the rest of the gesture.
	 */
	int isDispatch = -1;

	// 0 - y
	// 1 - x
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			isDispatch = -1;
			isFirstMove = true;
			LogUtils.logError("yyy---xxxx", "down ");
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mMoveX = event.getX();
			mMoveY = event.getY();
			// The first move replaces the down point, so the 20 px distances are measured from
			// where the first move landed, not from where the finger went down.
			if (isFirstMove) {
				isFirstMove = false;
				mDownX = event.getX();
				mDownY = event.getY();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			LogUtils.logError("yyy---xxxx", "mMoveY" + mMoveY + "mDownY" + mDownY + "mMoveX" + mMoveX + "mDownX" + mDownX);

			if (isDispatch == -1) {

				// The drag is classified only after it moves more than 20 px on either axis. It
				// counts as vertical when y moved further than x: dy 25, dx 2 gives 0, and dy 2,
				// dx 25 gives 1.
				if (Math.abs(mMoveY - mDownY) > 20 || Math.abs(mMoveX - mDownX) > 20) {
					LogUtils.logError("yyy  xxxx", "y" + (mMoveY - mDownY) + "x" + (mMoveX - mDownX));
					if (Math.abs(mMoveY - mDownY) > Math.abs(mMoveX - mDownX)) {
						isDispatch = 0;
						getParent().requestDisallowInterceptTouchEvent(false);

					} else {
						isDispatch = 1;
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
			} else {
				// Repeats the decision on each move, so the parent stays blocked or released for
				// the whole drag.
				getParent().requestDisallowInterceptTouchEvent(isDispatch == 1 ? true : false);
			}

			break;
		// Falls through to default; only cancel releases the parent here, and ACTION_UP changes
		// nothing.
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
		default:
			break;
		}
		// Every event still reaches the ViewPager, so paging works whichever way the parent
		// request went.
		return super.onTouchEvent(event);
	}

	float mDownX;
	float mDownY;
	float mMoveX;
	float mMoveY;
	boolean isFirstMove = true;
}
