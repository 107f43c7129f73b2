/*
 * Makes a list view measure to the full height of its rows, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.lansator.apps.client.reserve;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CityListView extends ListView {

    public CityListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // AT_MOST with a size far beyond any screen makes ListView measure every row and report
        // their summed height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0x1fffffff,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
