/*
 * Renders one filter's values as toggle buttons and keeps their checked flags consistent on each
 * tap. In a multi-select filter the "all" value and the specific values exclude each other. In a
 * single-select filter only the tapped value ends up checked. Whenever nothing is left checked,
 * the "all" value is checked again, and the constructor applies that same fallback to the initial
 * state. Each tap logs analytics, updates the flags, then calls notifyDataSetChanged so every
 * button redraws its filled or hollow style.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.returndto.ConfigEntity;

import java.util.List;
import java.util.Properties;

public class FilterValueAdapter extends BaseAdapter {
    Context context;
    ConfigEntity.DataEntity.FiltersEntity filter;
    List<ConfigEntity.DataEntity.FiltersEntity.ValuesEntity> values;

    public FilterValueAdapter(Context context, ConfigEntity.DataEntity.FiltersEntity filter) {
        this.context = context;
        this.filter = filter;
        this.values = filter.getValues();
        // If no value arrives checked, every value flagged as "all" becomes checked, so the group
        // never starts with an empty selection.
        boolean flag = false;
        for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity v : values) {
            if (v.isChecked()) flag = true;
        }
        if (!flag) {
            for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity v : values) {
                if (v.isIsAll()) v.setChecked(true);
            }
        }
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_reserve_type, null);
        }

        TextView valueName = (TextView) convertView.findViewById(R.id.item_reserve_type_name);
        valueName.setText(values.get(position).getTitle());
        valueName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Properties properties = new Properties();
                // The property key is the filter title followed by the suffix meaning "type", and
                // its value is the tapped value's title.
                properties.put(filter.getTitle() + "类型", values.get(position).getTitle());
                MTACfg.count(context, filter.getTitle(), properties);
                boolean hasSelect = false;
                if (filter.isIsMulti()) {
                    // Tapping an unchecked "all" value in a multi-select filter clears every value
                    // and checks only that "all" value.
                    if (values.get(position).isIsAll() && !values.get(position).isChecked()) {
                        for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity vv : values) {
                            vv.setChecked(false);
                        }
                        values.get(position).setChecked(true);
                        hasSelect = true;
                    } else {
                        // Otherwise the tapped value is toggled, every "all" value is unchecked,
                        // and hasSelect records whether anything is still checked. For example,
                        // with All, A and B where only A is checked, tapping A unchecks it,
                        // hasSelect stays false, and the fallback below rechecks All.
                        values.get(position).setChecked(!values.get(position).isChecked());
                        hasSelect = false;
                        for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity vv : values) {
                            if (vv.isIsAll()) vv.setChecked(false);
                            if (vv.isChecked()) hasSelect = true;
                        }
                    }
                } else {
                    // Single-select path: every value is cleared first, so the ternary below
                    // always yields true and tapping an already checked value keeps it checked.
                    for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity value : values) {
                        value.setChecked(false);
                    }
                    values.get(position).setChecked(!values.get(position).isChecked() ? true : false);
                    hasSelect = true;
                }
                // Restores the "all" value whenever the tap left no value checked.
                if (!hasSelect) {
                    for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity value : values) {
                        if (value.isIsAll()) value.setChecked(true);
                    }
                }
                // A second event naming only the value is counted, and only when the tap left that
                // value checked.
                if (values.get(position).isChecked()){
                    MTACfg.count(context,values.get(position).getTitle());
                }
                notifyDataSetChanged();
            }
        });
        // Checked values get the solid background and white text, unchecked ones the hollow
        // background and blue text. Both branches reset 10 dp top and bottom padding, since
        // setting a background drawable can change padding.
        if (values.get(position).isChecked()) {
            valueName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_solide));
            valueName.setTextColor(context.getResources().getColor(R.color.white));
            valueName.setPadding(0, AppUtils.dpToPx(context, 10.0F), 0, AppUtils.dpToPx(context, 10.0F));
        } else {
            valueName.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_hollow));
            valueName.setTextColor(context.getResources().getColor(R.color.font_blue_normal));
            valueName.setPadding(0, AppUtils.dpToPx(context, 10.0F), 0, AppUtils.dpToPx(context, 10.0F));
        }

        return convertView;
    }
}
