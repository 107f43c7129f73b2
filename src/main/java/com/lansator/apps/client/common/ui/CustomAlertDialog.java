/*
 * Wraps a full-width dialog built from an alert layout, with chainable setters for the title, the
 * content and up to two buttons; show() then decides whether the button row and its divider
 * appear. _buttonCount is a bit mask filled by setLeft (bit 0x01) and setRight (bit 0x02), so the
 * setters must run before show(). Button callbacks do not close the dialog, so the caller calls
 * cancel().
 */
package com.lansator.apps.client.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

import unnamed.DialogHelper;

public class CustomAlertDialog {
	private Dialog _dialog;
	private TextView _title;
	private TextView _content;
	private TextView _leftButton;
	private TextView _rightButton;
	private View _line;
	private LinearLayout _buttons;
	/**
	 * A bit mask, not a count: 1 means left only, 2 right only and 3 both. Calling setLeft or
	 * setRight again keeps the same bit.
	 */
	private int _buttonCount = 0;
	public CustomAlertDialog(Activity activity) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_alert, null);
		_dialog = DialogHelper.createFullWidthDialog(activity, view, R.style.custom_dialog, ViewGroup.LayoutParams.WRAP_CONTENT, 0.40f, true);
		initView(view);
	}

	private void initView(View v) {
		_title = (TextView) v.findViewById(R.id.alert_title);
		_content = (TextView) v.findViewById(R.id.alert_content);
		_leftButton = (TextView) v.findViewById(R.id.alert_left_text);
		_rightButton = (TextView) v.findViewById(R.id.alert_right_text);
		_line = v.findViewById(R.id.alert_line);
		_buttons = (LinearLayout) v.findViewById(R.id.alert_buttons);
	}

	public void cancel() {
		_dialog.cancel();
	}

	public CustomAlertDialog setTitle(String title) {
		_title.setText(title);
		return this;
	}

	/**
	 * The content view is made visible here, so a dialog without setContent keeps the visibility
	 * set in the layout.
	 */
	public CustomAlertDialog setContent(String content) {
		_content.setVisibility(View.VISIBLE);
		_content.setText(content);
		return this;
	}

	public CustomAlertDialog setLeft(String text,  final AlertCallBack alertCallBack) {
        _leftButton.setVisibility(View.VISIBLE);
		_leftButton.setText(text);
		_buttonCount = _buttonCount|0x01;
		_leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertCallBack.click();
			}
		});
		return this;
	}

	public CustomAlertDialog setRight(String text, final AlertCallBack alertCallBack) {
		_rightButton.setVisibility(View.VISIBLE);
		_rightButton.setText(text);
        _buttonCount = _buttonCount|0x02;
		_rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertCallBack.click();
			}
		});
		return this;
	}

	public void show() {
		// Both buttons (3) show the divider, no buttons (0) hide the whole button row, and one
		// button (1 or 2) hides the divider.
		if (_buttonCount == 3) {
			_line.setVisibility(View.VISIBLE);
		}else if(_buttonCount == 0){
			_buttons.setVisibility(View.GONE);
		}else {
			_line.setVisibility(View.GONE);
		}
		_dialog.show();
	}

	public interface AlertCallBack {
		void click();
	}
}
