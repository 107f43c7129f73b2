/*
 * Reports each scroll position change of a plain ScrollView to one registered OnScrollListener. It
 * passes the new and previous horizontal and vertical offsets after the base class has handled the
 * change.
 */
package com.lansator.apps.client.apartment.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import unnamed.LogUtil;

public class CustomScrollView extends ScrollView
{
	public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CustomScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomScrollView(Context context)
	{
		super(context);
	}

	/**
	 * Holds a single listener; calling setOnScrollListener again replaces it.
	 */
	OnScrollListener scrollListener;

	/**
	 * 设置滚动接口
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener)
	{
		this.scrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		LogUtil.logError("CustomScrollView", l + "" + t + "" + oldt + "oldt");
		// Until a listener is set, scroll changes are only logged.
		if (scrollListener != null)
		{
			scrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	/**
	 * 滚动的回调接口
	 *
	 */
	public interface OnScrollListener
	{
		/**
		 * 回调方法，返回当前及之前的X、Y方向滚动位置
		 */
		public void onScroll(int scrollX, int scrollY, int oldl, int oldt);

	}
}
