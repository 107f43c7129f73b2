/*
 * Builds Android dialogs with the given style and content view, centered and with the background
 * dimmed by dimAmount. Each pair of methods differs only in width: full-width dialogs use
 * MATCH_PARENT and wrap-width ones use WRAP_CONTENT. The height argument goes straight into the
 * window layout params. The shorter overloads pass a vertical offset of 0 to the longer ones, and
 * the dialog is returned without being shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogHelper {

    public static Dialog createFullWidthDialog(Context context, View contentView, int styleRes, int height,
                                               float dimAmount, boolean isCancelable) {
        return createFullWidthDialog(context, contentView, styleRes, height, 0, dimAmount, isCancelable);
    }

    public static Dialog createFullWidthDialog(Context context, View contentView, int styleRes, int height,
                                               int y, float dimAmount, boolean isCancelable) {
        Dialog dialog = new Dialog(context, styleRes);
        dialog.setContentView(contentView);

        // The layout params are read from the window, edited, and written back with setAttributes;
        // edits to lp take effect only through that call.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // CENTER combined with itself is still CENTER; with this gravity, x and y act as offsets
        // from the centered position, so y moves the dialog vertically away from center.
        window.setGravity(Gravity.CENTER | Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.x = 0;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark) and has an effect because
        // FLAG_DIM_BEHIND was added above.
        lp.dimAmount = dimAmount;
        window.setAttributes(lp);

        dialog.setCancelable(isCancelable);
        return dialog;
    }

    public static Dialog createWrapWidthDialog(Context context, View contentView, int styleRes, int height,
                                               float dimAmount, boolean isCancelable) {
        return createWrapWidthDialog(context, contentView, styleRes, height, 0, dimAmount, isCancelable);
    }

    public static Dialog createWrapWidthDialog(Context context, View contentView, int styleRes, int height,
                                               int y, float dimAmount, boolean isCancelable) {
        Dialog dialog = new Dialog(context, styleRes);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same setup as createFullWidthDialog except for the width rule below.
        window.setGravity(Gravity.CENTER | Gravity.CENTER);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.x = 0;
        lp.y = y;
        // WRAP_CONTENT lets the content view's measured width decide how wide the dialog is.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height;
        lp.dimAmount = dimAmount;
        window.setAttributes(lp);

        dialog.setCancelable(isCancelable);
        return dialog;
    }
}
