/*
 * Feeds one comment's image URLs into a grid, one cell per URL, and loads each picture with
 * Universal Image Loader. The count and the items come straight from the comment's URL list, so
 * that list must be non-null whenever the adapter is used. Cells are recycled through a holder
 * stored as the view tag. Every bind sets a row height derived from the screen width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.CommentDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentImageAdapter extends BaseAdapter {

    static class ImageViewHolder {
        ImageView imageView;
    }

    private CommentDTO comment;
    private Context context;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    public CommentImageAdapter(CommentDTO comment, Context context) {
        this.comment = comment;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        // 图片显示配置
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @Override
    public int getCount() {
        return comment.getComment_image_url_list().size();
    }

    @Override
    public Object getItem(int position) {
        return comment.getComment_image_url_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder vh = null;
        // A new cell is inflated when there is no view to reuse, and also when position equals the
        // list size; otherwise the recycled view's holder is taken from its tag.
        if (convertView == null || position == comment.getComment_image_url_list().size()) {
            vh = new ImageViewHolder();
            convertView = inflater.inflate(R.layout.edit_comment_images_item, parent, false);
            vh.imageView = (ImageView) convertView.findViewById(R.id.edit_comment_item_image);
            convertView.setTag(vh);
        } else {
            vh = (ImageViewHolder) convertView.getTag();
        }

        // Height in pixels is the screen width minus 40dp, times 4/25, minus 5dp, all in integer
        // math. Example: a 1080px screen at 3x density gives (1080-120)*4/25 = 153, minus 15 =
        // 138.
        int w = (ScreenUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 40)) * 4 / 25-AppUtils.dpToPx(context,5);
        convertView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, w));

        // The loader shows the placeholder first and then fills this cell's ImageView from the URL
        // at this position.
        ImageLoader.getInstance().displayImage(comment.getComment_image_url_list().get(position), vh.imageView, imageOptions);
        return convertView;
    }
}
