/*
 * Adapts a list of CommentType objects into pill-style text cells. Each cell shows the item's name
 * and switches between a selected and a normal rounded background based on the item's selected
 * flag. The adapter keeps the caller's list reference, so changes to the items appear after the
 * list is redrawn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

import java.util.List;

public class CommentTypeAdapter2 extends BaseAdapter {
  private Context context;
  private List<CommentType> items;

  public CommentTypeAdapter2(Context context, List<CommentType> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is just the position, so ids shift when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Inflation needs the context to be an Activity, since it is cast to one to reach its layout
    // inflater; recycled views skip inflation and are fully restyled below.
    if (view == null) {
      view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_comment_type, parent,

          false);
    }
    TextView typeName = (TextView) view.findViewById(R.id.item_comment_type_name);
    typeName.setText(items.get(position).getName());
    if (items.get(position).isSelected()) typeName
        .setBackgroundDrawable(context.getResources().getDrawable(
            R.drawable.round_corner_btn_blue_normal_hollow_selected));
    else typeName.setBackgroundDrawable(context.getResources().getDrawable(
        R.drawable.round_corner_btn_blue_normal_hollow));

    // Margins of 2dp left and right and 5dp top and bottom, plus 10dp vertical padding, are
    // converted to pixels on every bind.
    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
            , LinearLayout.LayoutParams.MATCH_PARENT);
    layoutParam.setMargins(AppUtils.dpToPx(context, 2.0F), AppUtils.dpToPx(context, 5.0F), AppUtils.dpToPx(context, 2.0F),
            AppUtils.dpToPx(context, 5.0F));
    typeName.setLayoutParams(layoutParam);
    typeName.setGravity(Gravity.CENTER);
    typeName.setPadding(0, AppUtils.dpToPx(context, 10.0F), 0, AppUtils.dpToPx(context, 10.0F));
    return view;
  }

}
