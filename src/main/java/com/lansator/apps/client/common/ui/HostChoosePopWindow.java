/*
 * Shows a full-screen popup with a title and a list of text options, and blurs the area behind the
 * dialog panel. Positions listed in the sort list are drawn highlighted. Tapping an item opens a
 * confirmation dialog; confirming passes the position to the CallBack and dismisses the popup. The
 * constructors and refreshData only store values. Each show() builds a new popup from the current
 * fields, and the dismiss listener or dismiss() clears the showing flag.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BlurOverlayHelper;
import unnamed.LogUtils;
import unnamed.ScreenUtils;

public class HostChoosePopWindow implements android.view.View.OnClickListener {
    private PopupWindow _pop;

    private ListView _listView;

    private View _rootView;

    private Context _context;

    private CallBack _callBack;
    /**
     * Set true by show(). Cleared by the dismiss listener, whichever way the popup closes, and by
     * dismiss().
     */
    public boolean _isShowing;

    private List<String> _types;
    private String _title;
    /**
     * Starts empty, so with the five-argument constructor no option is highlighted.
     */
    private List<Integer> _sortType = new ArrayList<Integer>();

    private LinearLayout linearLayout;

    private ImageView _rootImage;

    /**
     * Latch that lets only one confirmation dialog open at a time. Confirm and cancel in that
     * dialog both reopen it.
     */
    private boolean isClicked = false;

    public HostChoosePopWindow(Context context, String title, List<String> types, View rootView, CallBack callBack)
    {
        _context = context;

        _rootView = rootView;

        _callBack = callBack;

        _types = types;

        _title = title;
    }

    public HostChoosePopWindow(Context context, String title, List<String> types, List<Integer> sortType,
            View rootView, CallBack callBack)
    {
        this(context, title, types, rootView, callBack);

        _sortType = sortType;
    }

    public void show()
    {
        initPopWindow();

        _isShowing = true;
    }

    /**
     * Does not redisplay anything. The new values are used when show() next builds the popup.
     */
    public void refreshData(String title, List<String> types, List<Integer> sortType, View rootView, CallBack callBack)
    {
        _rootView = rootView;

        _callBack = callBack;

        _sortType = sortType;

        _types = types;

        _title = title;
    }

    private void initPopWindow()
    {
        View popView = LayoutInflater.from(_context).inflate(R.layout.popwindow_choose, null);

        RelativeLayout root = (RelativeLayout) popView.findViewById(R.id.popwindow_choose_root);

        // Tapping the root layout, the area around the dialog panel, closes the popup.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                _pop.dismiss();
            }
        });

        ((TextView) popView.findViewById(R.id.choose_popwindow_title)).setText(_title);

        linearLayout = (LinearLayout) popView.findViewById(R.id.choose_dialog);

        // The panel is the screen width minus 40 dp, and its height is 6.8/5 of that width; a 1000
        // px width gives a height of (int)(1000 * 6.8 / 5) = 1360.
        int width = ScreenUtils.getScreenWidth(_context) - AppUtils.dpToPx(_context, 40);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width, (int) (width * 6.8 / 5));

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        linearLayout.setLayoutParams(params);

        _listView = (ListView) popView.findViewById(R.id.choose_list);

        _rootImage = (ImageView) popView.findViewById(R.id.choose_root_image);

        _listView.setAdapter(new TypeAdapter());

        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id)
            {
                // A dialog object is made on every tap but shown only while isClicked is false.
                // The cast requires the Context to be an Activity.
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog((Activity) _context);

                if (!isClicked)
                {
                    isClicked = true;

                    // The prompt names the tapped option by reading _types at the tapped position.
                    customAlertDialog.setTitle("确认选择").setLeft("确认", new CustomAlertDialog.AlertCallBack() {

                        @Override
                        public void click()
                        {
                            _callBack.setPosition(position);

                            _pop.dismiss();

                            isClicked = false;

                            customAlertDialog.cancel();
                        }
                    }).setRight("取消", new CustomAlertDialog.AlertCallBack() {
                        @Override
                        public void click()
                        {
                            customAlertDialog.cancel();

                            isClicked = false;
                        }

                    }).setContent("确认选择————————" + _types.get(position) + "——————————？").show();
                }
            }
        });

        LogUtils.logError("blur", System.currentTimeMillis() + "before");

        // Called after the panel gets its size and before the PopupWindow is created and shown.
        BlurOverlayHelper.applyBlurBackground(_context, popView, linearLayout, _rootImage);

        popView.findViewById(R.id.choose_cancel).setOnClickListener(this);

        // The last argument makes the window focusable, which setFocusable(true) below repeats.
        _pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        _pop.setAnimationStyle(R.style.popupwindow_up_down_fast);

        _pop.setFocusable(true);

        _pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // The fixed screen height overrides the MATCH_PARENT height passed to the constructor.
        _pop.setHeight(ScreenUtils.getScreenHeight(_context));

        // A transparent background drawable.
        _pop.setBackgroundDrawable(new PaintDrawable(0x00000000));

        _pop.showAtLocation(_rootView, Gravity.TOP
                | Gravity.START, 0, 0);

        // Turning clipping off lets the full-screen window extend past the screen bounds.
        _pop.setClippingEnabled(false);

        _pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss()
            {
                _isShowing = false;

            }
        });

    }

    /**
     * Only the cancel button is wired to this listener; any other id does nothing.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            case R.id.choose_cancel:

                _pop.dismiss();

                break;

            default:
                break;
        }
    }

    /**
     * Does nothing before the first show(), because _pop is still null then.
     */
    public void dismiss()
    {
        if (_pop != null)
        {
            _pop.dismiss();

            _isShowing = false;
        }
    }

    /**
     * Reads _types live, so the row count and text follow whatever list is currently stored.
     */
    class TypeAdapter extends BaseAdapter {
        @Override
        public int getCount()
        {
            return _types.size();
        }

        @Override
        public Object getItem(int position)
        {
            return _types.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Inflates a row only when there is no recycled view to reuse; a recycled row gets its
            // style reset on both branches.
            if (view == null)
            {
                view =
                        ((Activity) _context).getLayoutInflater().inflate(R.layout.item_choose_pop,
                                null);
            }

            TextView text = (TextView) view.findViewById(R.id.choose_type_text);

            // Listed positions get a blue filled background with white text; others get a gray
            // hollow background with font_3 text. Both use 10 dp of vertical padding.
            if (isEquals(position, _sortType))
            {
                text.setBackgroundDrawable(_context.getResources().getDrawable(
                        R.drawable.round_corner_btn_blue_normal_solide));

                text.setPadding(0, AppUtils.dpToPx(_context, 10), 0, AppUtils.dpToPx(_context, 10));

                text.setTextColor(_context.getResources().getColor(R.color.white));
            } else
            {
                text.setBackgroundDrawable(_context.getResources().getDrawable(
                        R.drawable.round_corner_btn_gray_hollow));

                text.setPadding(0, AppUtils.dpToPx(_context, 10), 0, AppUtils.dpToPx(_context, 10));

                text.setTextColor(_context.getResources().getColor(R.color.font_3));

            }

            text.setText(_types.get(position));

            return view;
        }
    }

    /**
     * Returns the top edge of the Activity's visible display frame, in pixels, as the status bar
     * height.
     */
    public int getStatusBarHeight()
    {
        /**
         * 获取状态栏高度
         * */
        Rect rect = new Rect();

        // 这个activity为获得statusBar的activity
        ((Activity) _context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int statusBarHeight = rect.top;

        Log.d("facilitypopwindow", "statusBarHeight:" + statusBarHeight + "px");

        return rect.top;
    }

    /**
     * Linear scan comparing each Integer by value with the position; an empty list returns false.
     */
    private boolean isEquals(int position, List<Integer> sortType)
    {
        for (Integer sort : sortType)
        {
            if (position == sort)
            {
                return true;
            }
        }

        return false;

    }

    /**
     * Receives the position the user confirmed.
     */
    public interface CallBack
    {
        void setPosition(int position);
    }
}
