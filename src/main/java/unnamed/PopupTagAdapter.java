/*
 * Grid adapter for the feature popup's tags. It holds up to three room-type tags followed by every
 * apartment tag, with at most six cells. Each cell shows a tag name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;

import java.util.ArrayList;
import java.util.List;

public class PopupTagAdapter extends BaseAdapter {
    Context context;
    List<ApartmentDetailDTO.ApartmentTagsBean> tags;

    public PopupTagAdapter(Context context, ApartmentDetailDTO detail) {
        this.context = context;
        tags = new ArrayList<>();

        // More than three room tags are cut to the first three. Example: 5 room tags and 4
        // apartment tags give 7 entries, and getCount returns 6, which is 3 room tags plus 3
        // apartment tags.
        if (detail.getRoom_type_tags() != null) {
            if (detail.getRoom_type_tags().size() > 3) {
                tags.add(detail.getRoom_type_tags().get(0));
                tags.add(detail.getRoom_type_tags().get(1));
                tags.add(detail.getRoom_type_tags().get(2));
            } else {
                tags.addAll(detail.getRoom_type_tags());
            }
        }

        if (detail.getApartment_tags() != null) {
            tags.addAll(detail.getApartment_tags());
        }
    }

    @Override
    public int getCount() {
        // The cap of six means entries beyond index 5 are never requested.
        return tags.size() <= 6 ? tags.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View v2;
        // The recycled cell is reused when given. Inflating needs the context to be an Activity.
        if (v == null) {
            v2 = ((Activity) context).getLayoutInflater().inflate(R.layout.item_apartment_pop_type, parent, false);
        } else {
            v2 = v;
        }

        TextView textView = (TextView) v2.findViewById(R.id.item_apartment_type_text);
        textView.setText(tags.get(position).getTag_name());
        return v2;
    }
}
