/*
 * Full-screen popup showing a room's tags grid and its room and apartment descriptions over a
 * blurred background. Each show call rebuilds the view and creates a new PopupWindow. show sets
 * the public showing flag and the dismiss listener clears it; the presenter reads that flag. The
 * context must be an Activity for the status-bar lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.libs.ui.CustomGridView;

public class FeaturePopupWindow implements View.OnClickListener {
    private Context context;
    private View anchorView;
    private PopupWindow popupWindow;
    private ApartmentDetailDTO detail;
    private CustomGridView gridView;
    private ImageView coverImage;
    public boolean showing;
    private static final String TAG = FeaturePopupWindow.class.getSimpleName();
    public FeaturePopupWindow(Context context, View anchorView, ApartmentDetailDTO detail) {
        this.context = context;
        this.anchorView = anchorView;
        this.detail = detail;
    }
    public void show() {
        buildView();
        showing = true;
    }
    private void buildView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_apartment_feature, null);
        RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.apartment_feature_root);
        // A tap anywhere on the root dismisses the popup, and so does the cancel button through
        // onClick.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        coverImage = (ImageView) contentView.findViewById(R.id.apartment_feature_root_image);
        gridView = (CustomGridView) contentView.findViewById(R.id.apartment_feature_types);
        gridView.setAdapter(new PopupTagAdapter(context, detail));
        // The card is the screen width minus 40dp, with height width × 6.8 / 5. Example: a 1080px
        // screen at 3x density gives 960 × 1305.
        int width = ScreenUtils.getScreenWidth(context)- AppUtils.dpToPx(context,40.0F);
        int height = (int) (width * 6.8 / 5);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.findViewById(R.id.call_detail).setLayoutParams(params);
        BlurOverlayHelper.applyBlurBackground(context,contentView,contentView.findViewById(R.id.call_detail),coverImage);
        // Nulls are replaced with "" in the shared detail object itself, so the text never reads
        // "null".
        if (detail.getRoom_type_desc() == null)
            detail.setRoom_type_desc("");
        if (detail.getApartment_desc() == null)
            detail.setApartment_desc("");
        TextView text = (TextView) contentView.findViewById(R.id.apartment_feature_text);
        // The seven-pipe joiner is replaced straight away, putting the two descriptions on
        // separate lines. Five-pipe markers inside them are left as they are here.
        text.setText((detail.getRoom_type_desc() + "|||||||" + detail.getApartment_desc()).replace("|||||||", "\r\n"));
        contentView.findViewById(R.id.apartment_feature_cancel).setOnClickListener(this);
        // Focusable full-screen window, stretched to the screen height, with a transparent
        // background drawable.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtils.getScreenHeight(context));
        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        // The popup is placed at the top-left, offset down by the status-bar height. The passed
        // view only supplies the window token.
        popupWindow.showAtLocation((View) contentView.findViewById(R.id.apartment_feature_root_image), Gravity.TOP | Gravity.START, 0, getStatusBarHeight());
        popupWindow.setClippingEnabled(false);
        // Resetting showing here lets the presenter open the popup again after any kind of
        // dismissal.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartment_feature_cancel:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
    /**
     * Returns the top of the decor view's visible display frame, which is used as the popup's
     * vertical offset.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        Log.d("facilitypopwindow","statusBarHeight:"+frame.top+"");
        return frame.top;
    }
}
