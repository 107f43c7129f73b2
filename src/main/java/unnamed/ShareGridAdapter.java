/*
 * Supplies the five cells of the share grid, each an icon and a label taken from two parallel
 * arrays at the same position. ShareHelper.shareToPlatform switches on these positions in this
 * order: 0 WeChat friends, 1 Moments, 2 QQ, 3 Weibo, 4 QZone.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

public class ShareGridAdapter extends BaseAdapter {
	private Context context;
	private int[] iconIds;
	private String[] labels;

	public ShareGridAdapter(Context context) {
		this.context = context;

		iconIds = new int[] { R.drawable.share_wechat,
				R.drawable.share_wechat_moments, R.drawable.share_qq,
				R.drawable.share_weibo, R.drawable.share_qzone };

		labels = new String[] { "微信好友", "朋友圈", "QQ好友", "新浪微博", "QQ空间" };
	}

	@Override
	public int getCount() {
		// The count comes from the icon array alone, so the labels array must be at least as long
		// or getView fails on the last positions.
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cast requires the adapter to be built with an Activity context. A recycled view
			// stores itself as its tag, and its children are looked up again on every call.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_nearby_index_gridview, null);
			convertView.setTag(convertView);
		}

		ImageView image = (ImageView) convertView
				.findViewById(R.id.item_nearby_index_image);
		// Each icon is fixed at 60 dp per side, converted to pixels for the current screen
		// density.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 60.0F),
				AppUtils.dpToPx(context, 60.0F));
		params.gravity = Gravity.CENTER_HORIZONTAL;
		image.setLayoutParams(params);
		image.setBackgroundResource(iconIds[position]);

		TextView text = (TextView) convertView
				.findViewById(R.id.item_nearby_index_text);
		text.setText(labels[position]);
		text.setTextColor(context.getResources().getColor(R.color.font_3));

		return convertView;
	}

}
