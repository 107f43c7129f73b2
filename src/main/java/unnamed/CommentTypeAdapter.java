/*
 * Adapts a list of comment tags into a list or grid of item views and shows at most the first four
 * tag names, one text view per item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.CommentDTO;

import java.util.List;

/**
 * 评论标签适配器
 */
public class CommentTypeAdapter extends BaseAdapter {

    Context context;
    List<CommentDTO.CommentTagListBean> tags;//评论标签列表

    public CommentTypeAdapter(Context context, List<CommentDTO.CommentTagListBean> tagListBeen) {
        this.context = context;
        this.tags = tagListBeen;
    }

    @Override
    public int getCount() {
        // The count is capped at four, so with seven tags only positions 0 to 3 are ever passed to
        // getView.
        return tags.size() <= 4 ? tags.size() : 4;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The context must be an Activity, because its layout inflater is reached through a
            // cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_apartment_comment_type, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.item_apartment_comment_type_text);
        textView.setText(tags.get(position).getName());

        return convertView;
    }
}
