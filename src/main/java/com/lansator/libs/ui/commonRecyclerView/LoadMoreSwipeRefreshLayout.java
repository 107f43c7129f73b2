/*
 * Wraps an EmptyViewRecyclerView, with a vertical LinearLayoutManager, as its only child and turns
 * refresh gestures and scroll events into calls on one OnSwipeListener. The flags canLoadMore and
 * loadingMore gate load-more requests. The scroll listener sets loadingMore just before calling
 * onLoadMore, and the caller clears it with finishLoadMore or finishRefresh once its rows arrive.
 * Until then, further scrolling to the end asks for nothing.
 */
package com.lansator.libs.ui.commonRecyclerView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.EmptyViewRecyclerView;

/**
 * A pull-to-refresh vertical list: pulling down asks for a refresh, scrolling down to the last row asks
 * for more rows (once, until finishLoadMore or finishRefresh), and each scroll reports the last visible
 * position.
 */
public class LoadMoreSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnSwipeListener {
        void onRefresh();

        void onLoadMore();

        void onPositionChanged(int position);
    }

    private final EmptyViewRecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private OnSwipeListener listener;
    /**
     * Set to false by callers when there are no more pages; this stops every onLoadMore call until
     * it is set to true again.
     */
    private boolean canLoadMore = true;
    private boolean loadingMore;

    public LoadMoreSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public LoadMoreSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new EmptyViewRecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Refresh gestures are forwarded only while a listener is set; the spinner stays on until
        // finishRefresh calls setRefreshing(false).
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The position is read before the listener check, but it is only reported when a
                // listener exists.
                int last = layoutManager.findLastVisibleItemPosition();
                if (listener == null) {
                    return;
                }
                listener.onPositionChanged(last);
                // A load needs a downward scroll, no load already pending, no refresh running, and
                // the last visible row at or past the adapter's last row. For example, with 20
                // rows, last 19 >= 19 fires.
                if (dy > 0 && canLoadMore && !loadingMore && !isRefreshing()
                        && last >= layoutManager.getItemCount() - 1) {
                    // Set before the call, so scroll events that arrive while the page loads don't
                    // request the same page again.
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        setRefreshing(false);
        // Ending a refresh also clears loadingMore, so a load cut short by a refresh does not
        // block later loads.
        loadingMore = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public EmptyViewRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
