/*
 * Adapter with the same tag selection as the popup's, up to three room-type tags then every
 * apartment tag, with at most six shown. Each row is inflated from item_apartment_type.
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

public class TagListAdapter extends BaseAdapter {
    Context context;
    /**
     * The detail is kept only to build the tag list in the constructor.
     */
    ApartmentDetailDTO detail;
    List<ApartmentDetailDTO.ApartmentTagsBean> tags;

    public TagListAdapter(Context context, ApartmentDetailDTO detail) {
        this.context = context;
        this.detail = detail;
        tags = new ArrayList<>();
        // More than three room tags are cut to the first three. Apartment tags are added whole,
        // and none are skipped here.
        if (this.detail.getRoom_type_tags() != null) {
            if (this.detail.getRoom_type_tags().size() > 3) {
                tags.add(this.detail.getRoom_type_tags().get(0));
                tags.add(this.detail.getRoom_type_tags().get(1));
                tags.add(this.detail.getRoom_type_tags().get(2));
            } else {
                tags.addAll(this.detail.getRoom_type_tags());
            }

        }

        if (this.detail.getApartment_tags() != null) {
            tags.addAll(this.detail.getApartment_tags());
        }
    }

    @Override
    public int getCount() {
        // Example: 2 room tags and 6 apartment tags make 8 entries, and 6 are shown, which is both
        // room tags plus 4 apartment tags.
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
        // The recycled row is reused when given. Inflating needs the context to be an Activity.
        if (v == null) {
            v2 = ((Activity) context).getLayoutInflater().inflate(R.layout.item_apartment_type, parent, false);
        } else {
            v2 = v;
        }

        TextView textView = (TextView) v2.findViewById(R.id.item_apartment_type_text);
        textView.setText(tags.get(position).getTag_name());
        return v2;
    }
}
