/*
 * Builds a titled message dialog with only a close icon, inflating and wiring the layout in the
 * constructor so show() just displays it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.R;

/**
 * 提示信息对话框
 */
public class MessageDialog {
    private Context context = null;
    private String title = null;
    private String content = null;
    private View view = null;
    private Dialog dialog = null;

    public MessageDialog(Context context, String title, String content) {
        this.title = title;
        this.context = context;
        this.content = content;
        // Because the view is built here, the title and content are fixed once the object exists;
        // there are no setters to change them.
        buildView();
    }

    private void buildView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_no_button, null);
        TextView oneBtnDialogTitleTv = (TextView) view.findViewById(R.id.dialog_no_button_title);
        TextView oneBtnDialogContentTv = (TextView) view.findViewById(R.id.dialog_no_button_content);
        ImageView cancelButton = (ImageView) view.findViewById(R.id.dialog_no_button_cancel);
        // The click handler reads the dialog field only when clicked; it is assigned at the end of
        // buildView, before show() can make the icon clickable.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        oneBtnDialogTitleTv.setText(title);
        oneBtnDialogContentTv.setText(content);
        dialog = DialogHelper.createFullWidthDialog(context, view, R.style.custom_dialog,
                LayoutParams.WRAP_CONTENT, 0.5F, true);
    }

    public void show() {
        // Each call reuses the same dialog, so it can be shown again after being closed, with the
        // same title and text.
        dialog.show();
    }
}
