/*
 * An EditText that shows a 20dp clear icon as its right compound drawable while it has text, and
 * clears the text when a touch ends over that icon. setCompoundDrawables records the left, top and
 * bottom drawables so the focus handler and the text watcher can swap only the right one. Both
 * read that list and rely on it having been filled.
 */
package com.lansator.apps.client.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lansator.apps.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class CustomEditText extends EditText {
	/**
	 * Holds left, top and bottom at indexes 0, 1 and 2; the right drawable is left out.
	 */
	private List<Drawable> drawables;
	private Drawable drawable;
	private Context _context;
    public CustomEditText(Context context) {
        super(context);
        init();
		_context = context;
    }

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		_context = context;
		init();
	}

    private void init(){
       this.addTextChangedListener(new watcher());
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable drawableRight = getCompoundDrawables()[2];

		// a tap on the right drawable clears the text
		if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
			// The hit area is a strip at the right edge, inside the right padding and as wide as
			// the icon's intrinsic width. With a width of 600, padding of 20 and an intrinsic
			// width of 60, an up event at x above 520 clears the text.
			if (event.getX() > getWidth() - getPaddingRight() - drawableRight.getIntrinsicWidth()) {
				setText("");
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// The list is rebuilt on every call, so calls that swap only the right drawable keep the
		// same left, top and bottom.
		drawables = new ArrayList<Drawable>();
		drawables.add(left);
		drawables.add(top);
		drawables.add(bottom);
		super.setCompoundDrawables(left, top, right, bottom);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Gaining focus with text adds the icon; losing focus or having empty text removes it.
		if (focused && getText().length() > 0) {
			drawable = _context.getResources().getDrawable(R.drawable.delete_text);
			int width = AppUtils.dpToPx(_context,20);
			drawable.setBounds(0, 0, width, width);
			setCompoundDrawables(drawables.get(0), drawables.get(1), drawable, drawables.get(2));
		} else {
			setCompoundDrawables(drawables.get(0), drawables.get(1), null, drawables.get(2));
		}
	}

    class watcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit whatever the focus: non-empty text gets a new icon and empty text
            // drops it.
            if (editable.length() != 0) {
				drawable = _context.getResources().getDrawable(R.drawable.delete_text);
				int width = AppUtils.dpToPx(_context,20);
				drawable.setBounds(0, 0, width, width);
				setCompoundDrawables(drawables.get(0), drawables.get(1), drawable, drawables.get(2));
            } else {

				setCompoundDrawables(drawables.get(0), drawables.get(1), null, drawables.get(2));
            }
        }
    }

}
