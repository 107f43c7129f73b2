/*
 * Shows reserve types in a RecyclerView as tappable labels that toggle each type's checked flag.
 * Tapping a label flips the flag on the list item itself and redraws the whole list, and binding
 * picks the selected or normal hollow blue background from that flag, so the ReserveTypeDTO list
 * holds all of the selection state.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.reserve.date.ReserveTypeDTO;

import java.util.List;

public class ReserveTypeAdapter extends RecyclerView.Adapter<ReserveTypeAdapter.ReserveTypeViewHolder> {

    private LayoutInflater inflater;
    Context context;
    /**
     * Selection changes are written into these objects, not kept in the adapter, so whoever holds
     * this list sees them.
     */
    List<ReserveTypeDTO> reserveTypes;

    @Override
    public ReserveTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reserve_type, parent, false);
        ReserveTypeViewHolder holder = new ReserveTypeViewHolder(view);
        holder.nameView = (TextView) view.findViewById(R.id.item_reserve_type_name);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ReserveTypeViewHolder holder, final int position) {
        holder.nameView.setText(reserveTypes.get(position).getReserveTypeName());
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling one item leaves the others unchanged, so several types can be checked
                // at the same time; notifyDataSetChanged rebinds every row so the backgrounds
                // follow the new flags.
                reserveTypes.get(position).setIsChecked(!reserveTypes.get(position).isChecked());
                notifyDataSetChanged();
            }
        });

        // Padding is reapplied after each background because setting a background drawable can
        // replace the view's padding; both branches use 10 dp on every side.
        if (reserveTypes.get(position).isChecked()) {
            holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_hollow_selected));
            holder.nameView.setPadding(AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F));
        } else {
            holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_hollow));
            holder.nameView.setPadding(AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F));
        }
    }

    public static class ReserveTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ReserveTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return reserveTypes.size();
    }
}
