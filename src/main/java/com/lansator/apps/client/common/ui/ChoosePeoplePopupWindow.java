/*
 * Shows a full-screen popup with a title and a list of string options over a blurred background,
 * and reports the tapped row's position to a CallBack. Each show() inflates and builds a new
 * PopupWindow from the current title, list, highlighted index and callback, so refreshData only
 * changes what the next show() displays. A tap on the backdrop, the cancel view or a list row
 * dismisses the popup, and the dismiss listener clears _isShowing.
 */
package com.lansator.apps.client.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

import java.util.List;

import unnamed.AppUtils;
import unnamed.BlurOverlayHelper;
import unnamed.LogUtils;
import unnamed.ScreenUtils;

public class ChoosePeoplePopupWindow implements OnClickListener{


	private Context _context;
	private PopupWindow _pop;
	private ListView _listView;
	private List<String> _types;
	private String _title;
	/**
	 * Set true by show() and set false by the dismiss listener or by dismiss().
	 */
	public boolean _isShowing;
	private ImageView _rootImage;

	private CallBack _callBack;
	/**
	 * Index of the highlighted row; the default of -1 matches no position, so no row is
	 * highlighted.
	 */
	private int _sortType = -1;


	private LinearLayout linearLayout ;
	public ChoosePeoplePopupWindow(Context context, String title, List<String> types, CallBack callBack) {
		_context = context;
		_callBack = callBack;
		_types = types;
		_title = title;
	}

	public ChoosePeoplePopupWindow(Context context, String title, List<String> types, int sortType, CallBack callBack) {
		this(context, title, types, callBack);
		_sortType = sortType;
	}

	public void show() {
		initPopWindow();
		_isShowing = true;
	}

	/**
	 * Only stores the new values; nothing on screen changes until show() is called again.
	 */
	public void refreshData(String title, List<String> types, int sortType, CallBack callBack) {
		_callBack = callBack;
		_sortType = sortType;
		_types = types;
		_title = title;
	}

	private void initPopWindow() {
		LayoutInflater inflater = LayoutInflater.from(_context);
		View view = inflater.inflate(R.layout.popwindow_choose_people, null);
		RelativeLayout rooltl = (RelativeLayout) view.findViewById(R.id.popwindow_choose_root);
		// A tap on the root layout dismisses the popup.
		rooltl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				_pop.dismiss();
			}
		});

		TextView textView = (TextView) view.findViewById(R.id.choose_popwindow_title);
		textView.setText(_title);
		linearLayout = (LinearLayout) view.findViewById(R.id.choose_dialog);

		int width = ScreenUtils.getScreenWidth(_context);
		// The dialog is the screen width less 40dp wide and 1.36 times that tall. On a 1080 px
		// screen at 3x density that is 1080 - 120 = 960 wide and (int)(960*6.8/5) = 1305 tall.
		int width_left = width - AppUtils.dpToPx(_context, 40);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_left, (int)(width_left*6.8/5));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		linearLayout.setLayoutParams(params);

		_listView = (ListView) view.findViewById(R.id.choose_list);
		_rootImage = (ImageView) view.findViewById(R.id.choose_root_image);

		_listView.setAdapter(new TypeAdapter());
		_listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The callback runs before dismiss, with the row's position in _types.
				_callBack.setPosition(position);
				_pop.dismiss();
			}
		});

		LogUtils.logError("blur", System.currentTimeMillis()+"before");
		// The blur is applied to the inflated view before it is wrapped in the PopupWindow.
		BlurOverlayHelper.applyBlurBackground(_context, view, linearLayout, _rootImage);
		view.findViewById(R.id.choose_cancel).setOnClickListener(this);
		_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

		_pop.setAnimationStyle(R.style.popupwindow_up_down_fast);
		_pop.setFocusable(true);
		_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The height is set to the full screen height in pixels, overriding the MATCH_PARENT
		// passed to the constructor.
		_pop.setHeight(ScreenUtils.getScreenHeight(_context));
		_pop.setBackgroundDrawable(new PaintDrawable(0));
		_pop.showAtLocation((View) view.findViewById(R.id.choose_root_image), Gravity.TOP | Gravity.START, 0, 0);//显示PopupWindow


		// With clipping turned off, the window is not held inside the screen bounds.
		_pop.setClippingEnabled(false);
		_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				_isShowing = false;
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.choose_cancel:
				_pop.dismiss();
				break;
		}
	}



	class TypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return _types.size();
		}

		@Override
		public Object getItem(int position) {
			return _types.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup viewGroup) {
			// Recycled rows reuse their view, so both branches set the background, padding and
			// text color; a reused row never keeps the other row's state. Padding is set after the
			// background because a new background drawable can replace the view's padding. The
			// cast requires _context to be an Activity.
			if (convertView == null) {
				LayoutInflater inflater = ((Activity) _context).getLayoutInflater();
				convertView = inflater.inflate(R.layout.item_choose_pop, null);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.choose_type_text);
			if (position == _sortType) {
				textView.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_solide));
				textView.setPadding(0, AppUtils.dpToPx(_context, 10), 0, AppUtils.dpToPx(_context, 10));
				textView.setTextColor(_context.getResources().getColor(R.color.white));
			}else {
				textView.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.round_corner_btn_blue_normal_hollow_selector));
				textView.setPadding(0, AppUtils.dpToPx(_context, 10), 0, AppUtils.dpToPx(_context, 10));
				textView.setTextColor(_context.getResources().getColor(R.color.font_blue_normal));
			}
			textView.setText(_types.get(position));
			return convertView;
		}
	}

	public interface CallBack {
		void setPosition(int postition);
	}

	/**
	 * Does nothing before the first show(), while _pop is still null.
	 */
	public void dismiss() {
		if (_pop != null) {
			_pop.dismiss();
			_isShowing = false;
		}
	}


	/**
	 * Returns the top of the activity window's visible display frame in pixels, taken as the
	 * status bar height; _context must be an Activity.
	 */
	public int getStatusBarHeight() {
		Rect frame = new Rect();
		((Activity) _context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		Log.d("facilitypopwindow", "statusBarHeight:" + statusBarHeight + "px");
		return frame.top;
	}
}
