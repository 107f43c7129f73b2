/*
 * Shows one row per filter group. Each row gets the group's title and a nested grid whose own
 * value adapter, built for that group, lets the user toggle the group's values through setChecked
 * on them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.lansator.libs.ui.CustomGridView;

import java.util.List;

public class FilterGroupAdapter extends BaseAdapter {

    private Context context;
    private List<ConfigEntity.DataEntity.FiltersEntity> filters;
    public FilterGroupAdapter(Context context, List<ConfigEntity.DataEntity.FiltersEntity> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Rows are inflated with no parent, so the row layout's root layout parameters are not
            // resolved against a parent.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.filter_item, null);
        }
        CustomGridView gridView = (CustomGridView) convertView.findViewById(R.id.filter_item_grid);
        TextView title = (TextView) convertView.findViewById(R.id.filter_item_title);
        title.setText(filters.get(position).getTitle());
        // A new value adapter is created on every bind, including recycled rows, so a reused row
        // never keeps the adapter of the group it showed before.
        gridView.setAdapter(new FilterValueAdapter(context, filters.get(position)));
        return convertView;
    }
}
