/*
 * Binds a list of comments to rows that show the author, avatar, a five-star score, date, text, a
 * tag grid, an image grid and an optional reply. Each row's widgets sit in a CommentViewHolder
 * stored as the view tag. Every bind resets what a previous comment may have left on a recycled
 * row: the star views, the grid and reply visibility, and the avatar. Tapping a picture opens
 * PhotoViewActivity with that comment's URL list and the tapped index. The context must be an
 * Activity, because rows are inflated through its layout inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansator.apps.client.R;
import com.lansator.apps.client.apartment.detail.PhotoViewActivity;
import com.lansator.apps.client.returndto.CommentDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private static final String TAG = CommentListAdapter.class.getSimpleName();

    private Context context;
    private List<CommentDTO> comments;
    /**
     * Decoded once per adapter and shown in every row, either before a loaded avatar arrives or in
     * its place.
     */
    private Bitmap defaultAvatar;
    public CommentListAdapter(Context context, List<CommentDTO> comments) {
        this.context = context;
        this.comments = comments;
        defaultAvatar = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.comment_avater);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder vh;
        if (convertView == null) {
            // Inflated with a null parent, so the list does not apply the row root's layout
            // attributes from XML.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_comment_list, null);
            vh = new CommentViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (CommentViewHolder) convertView.getTag();
        }
        final CommentDTO comment = comments.get(position);
        // The listener is replaced on every bind so it captures this row's comment, not the one a
        // recycled view showed first. Its position parameter is the index of the tapped image
        // within the grid.
        vh.getImagesGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, PhotoViewActivity.class);
                intent.putExtra("position", position);
                // The URLs are copied into an ArrayList because putStringArrayListExtra accepts
                // only that type.
                ArrayList<String> imageUrls = new ArrayList<String>();
                for (int i = 0; i < comment.getComment_image_url_list().size(); i++) {
                    imageUrls.add(comment.getComment_image_url_list().get(i));
                }
                intent.putStringArrayListExtra("ImageList", imageUrls);
                context.startActivity(intent);
            }
        });
        // The grid is hidden when the list is null or empty. An adapter is attached only when the
        // list is non-null, since CommentImageAdapter reads its size directly.
        if (comment.getComment_image_url_list() == null || comment.getComment_image_url_list().size() == 0) {
            vh.getImagesGrid().setVisibility(View.GONE);
        } else {
            vh.getImagesGrid().setVisibility(View.VISIBLE);
        }

        if (comment.getComment_image_url_list() != null) {
            vh.getImagesGrid().setAdapter(new CommentImageAdapter(comment, this.context));
        }

        vh.getNameView().setText(comment.getUser_name());

        // Stars are rebuilt on every bind, so the ones left from a recycled row are removed first.
        // Example: a score of 3 gives comment_star at positions 1 to 3 and comment_star_selected
        // at 4 and 5, each 13dp square with 1dp side margins.
        vh.getStarsLayout().removeAllViews();
        for (int i = 1; i < 6; i++) {
            ImageView v = new ImageView(context);
            if (i > comment.getScore()) {
                v.setImageResource(R.drawable.comment_star_selected);
            } else {
                v.setImageResource(R.drawable.comment_star);
            }
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 13), AppUtils.dpToPx(context, 13));
            lpp.setMargins(AppUtils.dpToPx(context, 1), 0, AppUtils.dpToPx(context, 1), 0);
            v.setLayoutParams(lpp);
            vh.getStarsLayout().addView(v);
        }

        // update_time is parsed by AppUtils and displayed in its format style 2.
        Date date = AppUtils.parseDateTime(comment.getUpdate_time());
        vh.getTimeView().setText(AppUtils.formatDateByStyle(2, date));
        vh.getContentView().setText(comment.getContent());
        vh.getTypesGrid().setFocusable(false);
        // The tag grid is shown whenever the tag list is non-null; an empty list still shows the
        // grid, with no cells.
        if (comment.getComment_tag_list() != null) {
            vh.getTypesGrid().setVisibility(View.VISIBLE);
            vh.getTypesGrid().setAdapter(new CommentTypeAdapter(context, comment.getComment_tag_list()));
        } else {
            vh.getTypesGrid().setVisibility(View.GONE);
        }
        // Only an is_reply value of 1 shows the reply; any other value hides both the reply text
        // and its divider line.
        if (comment.getIs_reply() == 1) {
            vh.getReplyView().setVisibility(View.VISIBLE);
            vh.getReplyLine().setVisibility(View.VISIBLE);
            String replyContent = "寓舍回复:" + comment.getReply_content();
            SpannableStringBuilder builder = new SpannableStringBuilder(replyContent);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.font_1));
            // The span covers indices 0 to 5, the five-character prefix before the reply text, and
            // colours it font_1; the rest keeps the view's own colour.
            builder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            vh.getReplyView().setText(builder);
        } else {
            vh.getReplyView().setVisibility(View.GONE);
            vh.getReplyLine().setVisibility(View.GONE);
        }
        // The default avatar is set first, so a recycled row never shows the previous comment's
        // avatar while the new one loads; a null or empty image name skips loading.
        if (comment.getUser_image() != null && !comment.getUser_image().equals("")) {
            vh.getAvatarView().setImageBitmap(defaultAvatar);
            AppUtils.loadAvatar(comment.getUser_image(), vh.getAvatarView());
        } else {
            vh.getAvatarView().setImageBitmap(defaultAvatar);
        }

        return convertView;
    }
}
