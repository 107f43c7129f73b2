/*
 * Feeds a grid of picked local photos followed by one upload cell. Photo cells load their image
 * from the file path and report taps by position to the listener. The upload cell opens the photo
 * chooser for the remaining slots, up to five photos in total. The adapter reads the caller's list
 * on every call, so the owner updates that list and redraws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.mine.chooseimage.ChoosePhotoActivity;
import com.lansator.apps.client.returndto.ReturnPhotoDTO;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private List<ReturnPhotoDTO> photos;
  private Context context;
  private OnPhotoClickListener listener;
  private DisplayOptions displayOptions;

  public PhotoAdapter(Context context, List<ReturnPhotoDTO> photos, OnPhotoClickListener listener) {
    this.context = context;
    this.photos = photos;
    this.listener = listener;
    inflater = LayoutInflater.from(context);
    // Loading placeholder, memory and disk caching, and 32-bit color for photo thumbnails.
    displayOptions = new DisplayOptions.Builder()
        .showImageOnLoading(R.drawable.home_default)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888).build();
  }

  // One extra cell for the upload button
  @Override
  public int getCount() {
    return photos.size() + 1;
  }

  @Override
  public Object getItem(int position) {
    return photos.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {
    ViewHolder2 holder;
    // The upload cell is always inflated afresh rather than reusing a recycled view; photo cells
    // reuse views through the holder in the tag.
    if (view == null || position == photos.size()) {
      holder = new ViewHolder2();
      view = inflater.inflate(R.layout.edit_comment_images_item, parent, false);
      holder.photoView = (ImageView) view.findViewById(R.id.edit_comment_item_image);
      view.setTag(holder);
    } else {
      holder = (ViewHolder2) view.getTag();
    }
    // Cell height is screen width divided by 5.5, minus 5dp: a 1100 px screen where 5dp converts
    // to 10 px gives 200 - 10 = 190 px.
    view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
        (int) (DisplayUtil.getScreenWidth(this.context) / 5.5 - DisplayUtils.dpToPx(this.context, 5.0F))));
    if (position == photos.size()) {
      LogUtil.logError("if position+size", position + "if" + photos.size());
      holder.photoView.setImageResource(R.drawable.upload_photo);
      holder.photoView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          // Five photos is the limit. With 2 photos the chooser is asked for 5 - 2 = 3 more, and
          // at 5 or more a toast is shown instead. The context must be an Activity because the
          // result goes to its onActivityResult with request code 0.
          if (photos.size() == 5 || photos.size() > 5) {
            ToastUtil.showToast(context, "最多选择5张图片");
          } else {
            Intent intent =
                    new Intent(context, ChoosePhotoActivity.class);
            intent.putExtra("photoCount", (5 - photos.size()));
            ((Activity) context).startActivityForResult(intent, 0);
          }
        }
      });
    } else {
      LogUtil.logError("position+size", position + "" + photos.size());
      holder.photoView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          listener.onPhotoClick(position);
        }
      });
      // Paths are local files, so they get the file scheme prefix before going to the image
      // loader.
      ImageLoader.getInstance().displayImage("file://" + photos.get(position).getPath(),
          holder.photoView, displayOptions);
    }

    return view;
  }

  /**
   * Caches the cell's ImageView in the view tag.
   */
  static class ViewHolder2 {
    ImageView photoView;

    private ViewHolder2() {}
  }

  /**
   * Receives the position of a tapped photo cell.
   */
  public interface OnPhotoClickListener {
    public void onPhotoClick(int position);
  }

}
