/*
 * Shows a single non-cancelable loading dialog with the shared loading animation. It is tracked in
 * static fields so any code can close it without holding a reference.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.lansator.apps.client.R;

/**
 * 加载中转圈对话框
 */
public class LoadingDialog {
	private static boolean showing = false;
	private static Dialog dialog = null;
	/**
	 * Owner activity of the current dialog, checked on dismiss.
	 */
	private static Activity act = null;

	public static synchronized void show(Activity owner) {
			showDialog(owner, null);
	}

	private static void showDialog(Activity owner, String message) {
		// Closes any previous dialog first, so only the newest is tracked.
		dismiss();

		LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_loading, null);
		final ImageView v = (ImageView) layout.findViewById(R.id.dialog_loading_img);
		LoadingAnimator.getInstance().startOn(v).start();

		dialog = DialogHelper.createFullWidthDialog(owner, layout, R.style.custom_dialog, LayoutParams.WRAP_CONTENT, 0.4F, true);
		// The back key cannot close it; only dismiss or enableCancel change that.
		dialog.setCancelable(false);

		dialog.show();
		showing = true;
		act = owner;
	}

	public static synchronized void dismiss() {
		// Extra calls after the first do nothing because the flag is already cleared.
		if (showing) {
			showing = false;
			// When the owning activity is finishing, the animation is stopped and the reference is
			// dropped; the dialog is not touched.
			if (act != null && act.isFinishing()) {
				LoadingAnimator.getInstance().stop();
				act = null;
			} else {
				if (dialog.isShowing()) {
					LoadingAnimator.getInstance().stop();
					dialog.cancel();
				}
			}

		}
	}

	public static synchronized void enableCancel() {
		// Requires show to have run at least once, since dialog starts null.
		dialog.setCancelable(true);
	}
}
