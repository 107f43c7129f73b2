/*
 * Adapter that places an optional header at position 0, then one row per element of items, then an
 * optional footer. With a header, positions map to items by subtracting 1. The footer type is
 * chosen whenever footerView is set, but getItemCount counts the footer only when showFooter is
 * also true. Header and footer holders wrap the supplied views, and item holders inflate
 * itemLayoutRes. Subclasses fill item rows through onBindItem and handle taps through onItemClick.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class HeaderFooterAdapter<T> extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; any distinct values work as long as onCreateViewHolder checks the same
     * ones.
     */
    private static final int ITEM = 2;
    private static final int HEADER = 1;
    private static final int FOOTER = 3;

    Context context;
    List<T> items;
    int itemLayoutRes;
    View headerView;
    View footerView;
    /**
     * Whether getItemCount includes the footer row; getItemViewType ignores it.
     */
    private boolean showFooter;

    public HeaderFooterAdapter(Context context, List<T> items, int itemLayoutRes) {
        this.context = context;
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
    }

    /**
     * Neither setter calls a notify method, so a change made after the list is shown appears only
     * after the next notify.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView, boolean show) {
        this.footerView = footerView;
        this.showFooter = show;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null) {
            return HEADER;
        } else if (footerView != null) {
            LogUtils.logError("tag", "is return footerview,position:　" + position + " ,size: " + items.size());
            // The footer sits right after the last item: with 3 items it is position 3 without a
            // header and 4 with one.
            if ((headerView == null && position == items.size())
                    || (headerView != null && position == items.size() + 1)) {
                LogUtils.logError("tag", "return footer view");
                return FOOTER;
            }
        }
        return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == HEADER) {
            // Header and footer holders wrap the views given to the setters instead of inflating
            // new ones.
            return new ItemHolder(headerView);
        } else if (viewType == FOOTER) {
            return new ItemHolder(footerView);
        } else {
            View inflated = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
            ItemHolder vh = new ItemHolder(inflated);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header rows are not bound; a footer row falls through and is skipped by the size check
        // below, because its index equals items.size().
        if (position == 0 && headerView != null)
            return;

        // index of item should be the position minus 1 if there is a header
        // view
        int index = position;
        if (headerView != null)
            index--;

        // Example: with a header and 2 items, position 3 is the footer, its index is 2, which is
        // not below size 2, so nothing is bound.
        if (items.size() > index) {
            onBindItem((ItemHolder) holder, items.get(index), index);
            // if position is footer,do not set the item click listener
            ((ItemHolder) holder).getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; each rebind replaces the listener
                    // with one holding the new position.
                    onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = items.size();

        // Both branches add the same rows, so an empty list with a header and a shown footer gives
        // 2, and 3 items with a header give 4.
        if (items.size() == 0) {
            // if no data,if has headerview, count 1 to show header
            if (headerView != null)
                count++;
            // if need show footerview,count 1 to show footer
            if (footerView != null && showFooter)
                count++;
        } else {
            if (headerView != null)
                count++;
            if (footerView != null && showFooter)
                count++;
        }
        return count;
    }

    /**
     * @param position adapter position of the clicked item, header included
     */
    public abstract void onItemClick(int position);

    public abstract void onBindItem(ItemHolder holder, T item, int index);

    public static class ItemHolder extends RecyclerView.ViewHolder {
        View itemView;
        private SparseArray<View> views;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        /**
         * Looks up each id once per holder and caches it. A null result for an id the layout lacks
         * is cached too, but it counts as a miss and is searched again. The unchecked cast fails
         * at the caller's assignment if the view has another type.
         */
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
