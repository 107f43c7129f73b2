/*
 * Places an overlay view over a target view and gives the target a rounded dialog background. The
 * work waits for the first pre-draw pass, when the target's measured size and position are known.
 * The overlay also gets an empty click listener, so taps on it go no further.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.lansator.apps.client.R;

public class BlurOverlayHelper {
    public static void applyBlurBackground(final Context context, final View root, final View targetView, final View overlayView) {
        // A one-element array lets the anonymous listener flip a flag that a captured final local
        // could not change.
        final boolean[] drawn = {false};
        // Swallows clicks on the overlay
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
        // The listener stays registered and runs before every frame; the flag makes its body run
        // once, and returning true lets each draw proceed.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (drawn[0] == false) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetView.getMeasuredWidth(), targetView.getMeasuredHeight());
                    // The target's left and top are relative to its own parent, so the overlay
                    // lines up only when its parent shares that origin; the overlay must sit in a
                    // RelativeLayout for these params.
                    layoutParams.setMargins(targetView.getLeft(), targetView.getTop(), 0, 0);
                    overlayView.setLayoutParams(layoutParams);
                    LogUtils.logError("blur", System.currentTimeMillis() + "pre");
                    setDialogBackground(context, targetView);
                    drawn[0] = true;
                }
                return true;
            }
        });
    }

    private static void setDialogBackground(Context context, View targetView) {
        targetView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_corner_dialog_background));
    }
}
