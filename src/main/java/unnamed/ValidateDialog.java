/*
 * Shows a cancelable captcha dialog with an image, a text field, a confirm button and a refresh
 * link, all wired in the constructor. Clicks are forwarded to the OnValidateListener, so a
 * listener can load a new image and pass it to setBitmap, or close the dialog with dismiss.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.R;

public class ValidateDialog implements View.OnClickListener {
    Dialog dialog;
    EditText input;
    ImageView captchaImage;
    TextView resetText;
    Context context;
    OnValidateListener listener;
    Bitmap bitmap;

    /**
     * The context must be an Activity, since buildDialog casts it to inflate the layout.
     */
    public ValidateDialog(Context context, Bitmap bitmap, OnValidateListener listener) {
        this.context = context;
        this.listener = listener;
        this.bitmap = bitmap;
        buildDialog();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Works on the already-built view, so it can be called any time after construction.
        captchaImage.setImageBitmap(this.bitmap);
    }

    private void buildDialog() {
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_validate, null);
        dialog = DialogHelper.createWrapWidthDialog(context, view, R.style.custom_dialog, LayoutParams.WRAP_CONTENT, 0.5F, false);
        dialog.setCancelable(true);

        resetText = (TextView) view.findViewById(R.id.resetting_validate);

        view.findViewById(R.id.dialog_validate_sure).setOnClickListener(this);
        input = (EditText) view.findViewById(R.id.dialog_validate_et);
        captchaImage = (ImageView) view.findViewById(R.id.dialog_validate_validate);
        captchaImage.setImageBitmap(bitmap);
        resetText.setOnClickListener(this);
    }

    public void clearInput() {
        input.setText("");
        // Refocuses the field after clearing it so a new answer can be typed straight away.
        input.requestFocus();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires.
        dialog.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetting_validate:
                listener.onReset();
                break;
            case R.id.dialog_validate_sure:
                // The typed text is passed as is, without trimming or an empty check.
                listener.onSubmit(input.getText().toString());
                break;
        }
    }

    public interface OnValidateListener {
        void onSubmit(String captcha);
        void onReset();
    }
}
