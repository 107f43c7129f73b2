/*
 * Sizes a RecyclerView to the available width and to the height of its first item alone, whatever
 * the item count. With no items, it falls back to the default measuring.
 */
package com.lansator.apps.client.reserve;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ReserveLinearLayoutManager extends LinearLayoutManager {
    public ReserveLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        if (count == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // size the layout to the first child's height
        View child = recycler.getViewForPosition(0);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The child is measured against the parent's specs minus padding, as a ViewGroup would
            // do. Only its height is used; the width comes straight from widthSpec.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(childWidthSpec, childHeightSpec);
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), child.getMeasuredHeight());
        }
    }


}
