/*
 * Holds the widgets of one comment row, found once from the inflated row view so later binds reuse
 * them without searching again. CommentListAdapter creates one holder per inflated row, stores it
 * as the row's tag and reads each widget through the getters. Fields are assigned only in the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.libs.ui.CustomGridView;

public class CommentViewHolder {
    private CustomGridView typesGrid;

    private TextView nameView;

    private TextView timeView;

    private TextView contentView;

    private  CustomGridView imagesGrid;

    private ImageView avatarView;

    private TextView replyView;

    /**
     * The list adapter clears this container and refills it with star images on every bind.
     */
    private LinearLayout starsLayout;

    public LinearLayout getStarsLayout() {
        return starsLayout;
    }

    private View replyLine;

    public View getReplyLine() {
        return replyLine;
    }

    public TextView getReplyView() {
        return replyView;
    }

    public CustomGridView getTypesGrid() {
        return typesGrid;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public CustomGridView getImagesGrid() {
        return imagesGrid;
    }

    /**
     * The view passed in must be a row of the comment item layout. An id that is not found leaves
     * its field null, and a widget of another type throws ClassCastException here.
     */
    public CommentViewHolder(View v) {
        typesGrid = (CustomGridView) v.findViewById(R.id.comment_list_types);
        nameView = (TextView) v.findViewById(R.id.comment_list_name);
        timeView = (TextView) v.findViewById(R.id.comment_list_time);
        contentView = (TextView) v.findViewById(R.id.comment_list_content);
        imagesGrid = (CustomGridView) v.findViewById(R.id.item_comment_list_images);
        avatarView = (ImageView) v.findViewById(R.id.item_comment_avatar);
        replyView = (TextView) v.findViewById(R.id.comment_list_reply_content);
        replyLine = v.findViewById(R.id.comment_list_reply_line);
        starsLayout = (LinearLayout) v.findViewById(R.id.comment_list_stars);
    }

}
