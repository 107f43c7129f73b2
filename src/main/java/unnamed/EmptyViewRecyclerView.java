/*
 * Recycler view that swaps itself with a separate empty view. The check runs whenever the adapter
 * is set, the adapter reports onChanged, or an empty view is attached. checkIfEmpty shows the
 * empty view and hides this list when the adapter has no items, and does the reverse otherwise.
 * Nothing changes while showEmpty is false or while the empty view or the adapter is missing.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewRecyclerView extends RecyclerView {
    private boolean showEmpty = true;
    private View emptyView;

    public EmptyViewRecyclerView(Context context) {
        super(context);
    }

    public void setShowEmpty(boolean showEmpty) {
        LogUtils.logError("tag","set show empty: " + showEmpty);
        this.showEmpty = showEmpty;
    }

    /**
     * Only onChanged is overridden, so item-range notifications such as notifyItemInserted do not
     * re-run the empty check.
     */
    final private AdapterDataObserver emptyObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            checkIfEmpty();
        }

    };

    void checkIfEmpty() {
        LogUtils.logError("tag","checkIfEmpty!!!!!!!!!!!!!!!!!!!!");
        if (emptyView != null && getAdapter() != null && showEmpty) {
            boolean hasHeader = hasHeaderView();
            // Uses the adapter's full count, so a HeaderFooterAdapter with a header but no items
            // reports 1 and the empty view stays hidden.
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;

            LogUtils.logError("tag",(hasHeader?1:0) + "checkIfEmpty!!!!!!!!!!!!!!!!!!!!" + emptyViewVisible +
                    getAdapter().getItemCount());
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes trigger checks.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    /**
     * Returns false, after printing the cast failure, when the adapter is not a
     * HeaderFooterAdapter.
     */
    private boolean hasHeaderView() {
        boolean result = false;
        Adapter adapter = getAdapter();
        try {
            HeaderFooterAdapter hadapter = (HeaderFooterAdapter) adapter;
            result = hadapter.headerView != null;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs the check at once so visibility matches the current adapter.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
