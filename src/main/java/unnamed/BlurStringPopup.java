/*
 * Shows a title and scrollable text in a full-screen popup with a blurred backdrop. Each call to
 * show inflates a fresh layout and PopupWindow from the current title and content, so update only
 * takes effect on the next show. The public showing flag is set by show and cleared by dismiss or
 * by the popup's dismiss listener. That listener covers every way of closing: tapping the
 * background, tapping the cancel view or pressing back.
 */
package unnamed;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansator.apps.client.R;

/**
 * 使用模糊效果的字符串展示框
 */

public class BlurStringPopup {

    private Context context;
    private String title;
    private String content;
    /**
     * This flag is public so callers can check it before calling show again; nothing in this class
     * prevents a second popup.
     */
    public boolean showing;
    private View anchor;
    private PopupWindow popup;
    private ImageView dateImage;

    public BlurStringPopup(Context context,String title, String content,View anchor) {
        this.context = context;
        this.content=content;
        this.title=title;
        this.anchor=anchor;
    }

    /**
     * Nothing on screen changes here; a popup already showing keeps its old text until it is
     * dismissed and shown again.
     */
    public void update(String title, String content,View anchor) {
        this.content=content;
        this.title=title;
        this.anchor=anchor;
    }

    public void show() {
        showPopup();
        showing = true;
    }

    private void showPopup() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popwindow_blur_string, null);
        LogUtils.logError("tag","content: "+ content);
        // Width is seven eighths of the screen minus 50dp, in integer pixels. On a 1080px screen
        // at density 3 that is 1080*7/8 = 945, minus 150, giving 795. Height is a third of the
        // screen.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) * 7/8-AppUtils.dpToPx(context,50f),
                ScreenUtils.getScreenHeight(context)/3);
        contentParams.topMargin=AppUtils.dpToPx(context,20f);
        TextView contentView = (TextView) popupView.findViewById(R.id.popwindow_blur_string_content);
        contentView.setLayoutParams(contentParams);
        TextView titleView= (TextView) popupView.findViewById(R.id.popwindow_blur_string_title);
        titleView.setText(title);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        // Content uses "|||||" as a line separator, and it is turned into real line breaks here.
        contentView.setText(content.replace("|||||","\n"));
        popupView.findViewById(R.id.blur_string_popwindow_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dateImage = (ImageView) popupView.findViewById(R.id.popwindow_date_blur);
        popup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popup.setFocusable(true);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ScreenUtils.getScreenHeight(context));
        popup.showAtLocation(dateImage, Gravity.TOP | Gravity.START, 0, 0);
        // Clipping is turned off so the popup can span the full screen height set above.
        popup.setClippingEnabled(false);

        // The blur helper gets the whole popup view, the inner content layout and the image view
        // so that it can draw the blurred backdrop.
        BlurOverlayHelper.applyBlurBackground(context, popupView, popupView.findViewById(R.id.popwindow_blur_string_layout)
                , dateImage);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
            }
        });
        View cancelView=popupView.findViewById(R.id.popwindow_blur_string_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    public void dismiss() {
        // This guards against dismiss being called before the first show, when no popup has been
        // built yet.
        if (popup!= null) {
            popup.dismiss();
            showing = false;
        }
    }

}
