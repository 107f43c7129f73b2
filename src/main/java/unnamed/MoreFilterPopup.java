/*
 * Presents a full-screen popup where the user picks check-in and check-out dates and filter
 * values, working on cloned filters that only reach the search parameters on confirm. Each show
 * builds a new popup from the current parameters. Reset returns every filter to its "all" value
 * and clears the pending dates, cancel only dismisses, and confirm writes the clones and dates
 * into the same parameter object and passes it to the listener. The header row opens a date picker
 * popup whose selected range updates the pending dates and the header text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PaintDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.ConfigEntity;
import com.lansator.apps.client.returndto.SearchParamsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MoreFilterPopup implements View.OnClickListener {

    private static final String TAG = MoreFilterPopup.class.getSimpleName();

    /**
     * Set by show and cleared by the dismiss listener, so it turns false however the popup is
     * closed.
     */
    public boolean showing;

    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private ListView filterListView;

    /**
     * Clones of the parameter filters; the nested adapters toggle the flags on these.
     */
    private List<ConfigEntity.DataEntity.FiltersEntity> filterCopies;

    private FilterGroupAdapter filterAdapter;

    private DatePickerPopup calendarPicker;
    private String checkInDate;
    private String checkOutDate;
    private View anchorView;

    private View calendarHeader;

    private SearchParamsDTO searchParams;
    private OnFilterConfirmListener listener;

    private ImageView rootImage;

    private TextView selectDateText;

    public interface OnFilterConfirmListener {
        void onFilterConfirmed(SearchParamsDTO newDto);
    }

    public MoreFilterPopup(View anchor, Context c, SearchParamsDTO dto, OnFilterConfirmListener listener) {
        this.anchorView = anchor;
        context = c;
        setParams(dto, listener);
    }

    /**
     * The parameter object and listener can be replaced before a later show, since initPopup reads
     * them only when it runs.
     */
    public void setParams(SearchParamsDTO dto, OnFilterConfirmListener listener) {
        searchParams = dto;
        this.listener = listener;
    }

    public void show() {
        initPopup();
        showing = true;
    }


    private void initPopup() {
        // The pending dates start from the parameters and stay unchanged unless reset or the
        // picker replaces them.
        checkInDate =searchParams.getCheckInDate();
        checkOutDate = searchParams.getCheckOutDate();

        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popwindow_more_term, null);
        ((RelativeLayout) contentView.findViewById(R.id.popwindow_more_term_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the root background dismisses the popup like cancel does, but without
                // the analytics event.
                popupWindow.dismiss();
            }
        });
        //重置
        contentView.findViewById(R.id.more_term_reset).setOnClickListener(this);
        rootImage = (ImageView) contentView.findViewById(R.id.more_term_root_image);

        // The panel is the screen width minus 40 dp wide and 6.8/5 of that tall. For example, a
        // 1000 px wide panel is 1360 px tall.
        int width = ScreenUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 40.0F);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(width, (int)(width * 6.8 / 5));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentView.findViewById(R.id.apartment_type).setLayoutParams(layoutParams);


        contentView.findViewById(R.id.more_term_sure).setOnClickListener(this);
        contentView.findViewById(R.id.more_term_cancel).setOnClickListener(this);
        filterListView = (ListView) contentView.findViewById(R.id.filter_list);

        calendarHeader = inflater.inflate(R.layout.apartment_list_calendar, null);
        // The header and footer are added before setAdapter is called, which older ListView
        // versions require.
        filterListView.addHeaderView(calendarHeader);
        selectDateText = (TextView) calendarHeader.findViewById(R.id.select_date);
        View footer = new View(context);
        // A blank 50 dp footer adds empty space below the last filter group.
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 50.0F)));
        filterListView.addFooterView(footer);
        selectDateText.setOnClickListener(this);
        filterCopies = new ArrayList<>();
        // Filters are cloned one by one and the adapter works on the clones; confirm is the only
        // place they are written back.
        for (ConfigEntity.DataEntity.FiltersEntity f : searchParams.getFiltersBeans()) {
            ConfigEntity.DataEntity.FiltersEntity fc = f.clone();
            filterCopies.add(fc);
        }
        filterAdapter = new FilterGroupAdapter(context, filterCopies);
        filterListView.setAdapter(filterAdapter);


        BlurOverlayHelper.applyBlurBackground(context, contentView, contentView.findViewById(R.id.apartment_type), rootImage);


        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);

        popupWindow.setFocusable(true);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtils.getScreenHeight(context));

        popupWindow.setBackgroundDrawable(new PaintDrawable(0));
        // The popup is anchored at the top-left corner and offset down by the status bar height.
        // Clipping is disabled so the popup may extend past the window bounds.
        popupWindow.showAtLocation((View) contentView.findViewById(R.id.more_term_root_image), Gravity.TOP | Gravity.START, 0, getStatusBarHeight());

        popupWindow.setClippingEnabled(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showing = false;
            }
        });

        // The header shows the dates only when both are present, each trimmed by formatDate.
        if (searchParams.getCheckInDate() != null && searchParams.getCheckOutDate() != null) {
            selectDateText.setText(formatDate(searchParams.getCheckInDate()) + "入住 - " + formatDate(searchParams.getCheckOutDate()) + "退房");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_date:
                showDatePicker(anchorView);
                break;
            case R.id.more_term_reset:
                MTACfg.count(context,"更多筛选重置");
                // Dropping the picker reference means the next date tap builds a new picker with
                // no preset range, because both dates are now null.
                calendarPicker = null;
                selectDateText.setText("请选择入住退房日期");
                checkInDate = null;
                checkOutDate = null;
                for (ConfigEntity.DataEntity.FiltersEntity f : filterCopies) {
                    for (ConfigEntity.DataEntity.FiltersEntity.ValuesEntity v1 : f.getValues()) {
                        if (v1.isIsAll()) {
                            v1.setChecked(true);
                        } else {
                            v1.setChecked(false);
                        }
                    }
                }
                // A fresh adapter is set so every group row rebinds and shows the reset flags.
                filterAdapter = new FilterGroupAdapter(context, filterCopies);
                filterListView.setAdapter(filterAdapter);
                break;
            case R.id.more_term_cancel:
                MTACfg.count(context,"更多筛选取消");
                popupWindow.dismiss();
                break;
            case R.id.more_term_sure:
                MTACfg.count(context,"更多筛选确定");
                popupWindow.dismiss();
                // The clones, and the dates (null if reset was used), replace the values in the
                // caller's own parameter object before the listener sees it.
                searchParams.setFiltersBeans(filterCopies);
                searchParams.setCheckInDate(checkInDate);
                searchParams.setCheckOutDate(checkOutDate);
                listener.onFilterConfirmed(searchParams);
                break;


        }
    }

    public void showDatePicker(View parentView) {
        // A picker is built only when none exists or the previous one is no longer showing, so
        // repeated taps don't stack pickers.
        if (calendarPicker == null || !calendarPicker.isShowing()) {
            calendarPicker = new DatePickerPopup(
                    context,
                    parentView,
                    new DatePickerPopup.DateRangeCallback() {
                        @Override
                        public void onDateRangeSelected(VDate fromDate, VDate toDate) {
                            // The dates are joined with hyphens from the VDate year, month and day
                            // values exactly as returned.
                            checkInDate = fromDate.getYear() + "-"  + fromDate.getMonth() + "-" + fromDate.getDay();
                            checkOutDate = toDate.getYear() + "-" + toDate.getMonth() + "-" + toDate.getDay();

                            Properties properties = new Properties();

                            properties.put("修改入住", fromDate.getYear() + "-"  + fromDate.getMonth() + "-" + fromDate.getDay());
                            properties.put("修改退房", toDate.getYear() + "-" + toDate.getMonth() + "-" + toDate.getDay());

                            MTACfg.count(context, "公寓列表页_修改入住/退房时间", properties);




                            selectDateText.setText(formatDate(checkInDate) + "入住 - " + formatDate(checkOutDate) + "退房");
                        }
                    }
            );

            // A preset range is passed when at least one date is set.
            if (checkInDate != null || checkOutDate != null) {
                calendarPicker.setDateRange(AppUtils.parseDate(checkInDate), AppUtils.parseDate(checkOutDate));
            }


            calendarPicker.show();
        }
    }

    private String formatDate(String date) {
        // Drops the first five characters, so a yyyy-MM-dd string becomes MM-dd; a null date would
        // throw here.
        return date.substring(5, date.length());
    }


    /**
     * The status bar height is taken as the top of the visible display frame of the Activity's
     * window, so the context must be an Activity.
     */
    public int getStatusBarHeight() {
        Rect frame = new Rect();

        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Log.d("facilitypopwindow", "statusBarHeight:" + frame.top + "px");
        return frame.top;
    }
}
