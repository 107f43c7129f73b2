/*
 * Shows a bottom popup calendar grid where the user picks a check-in and a check-out day, then
 * either reports the pair through DateRangeCallback or, when built with an apartment, loads a
 * total price and can open the order screen. show() builds the views, shows a loading dialog and
 * loads the current month's days on a new thread. The loader's callback adds them to dayList on
 * the handler's thread, and message 1 opens the window. Selection lives in
 * selectedStart/selectedEnd with matching startIndex/endIndex into dayList, and each CalendarDay's
 * state number drives what the shared adapter draws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.reserve.add.mvp.EditOrderActivity;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.ReturnDatePrice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Receives clicks for the bottom price bar and the next-step button itself; both listeners are
 * wired in initViews.
 */
public class DatePickerPopup implements View.OnClickListener {
    private static final String TAG = DatePickerPopup.class.getSimpleName();
    private Context context;
    private ReturnDatePrice.DatePrice priceInfo;
    private ImageView arrowImage;
    private TextView titleText,
            priceText, roomPriceText,
            tipText, nextStepButton;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private DateCalendarLoader priceFetcher;
    private View contentView, anchorView;
    private DateAdapter dayAdapter;
    /**
     * Positions in dayList of the chosen start and end days; todayIndex caches the loader's index
     * of today, where 0 means not fetched yet.
     */
    private int startIndex, endIndex, todayIndex;

    /**
     * Set true by show() and by message 1, and cleared when the window is dismissed or the
     * calendar fails to load.
     */
    private boolean isShowing;
    /**
     * Mirrors the next-step button; onClick ignores both buttons while it is false.
     */
    private boolean nextEnabled;
    private List<CalendarDay> dayList;
    /**
     * selectedStart/selectedEnd are the user's picks, while startDate/endDate are a preset range
     * from setDateRange used for the first price request and as a fallback in onClick until
     * clearCheckInDates drops them.
     */
    private VDate selectedStart, selectedEnd, startDate, endDate;
    /**
     * True only with the apartment constructor; it switches tap handling, the loader method, price
     * requests and whether the bottom bar is shown.
     */
    private boolean hasApartment;
    private ApartmentDetailDTO apartment;
    private DateRangeCallback callback;
    private String title;
    /**
     * Loading runs on a worker thread, so the days are handed to the handler's thread. Message 1
     * shows the popup there. A calendar error hides the loading dialog and resets isShowing.
     */
    DateCalendarLoader.LoadCallback listCallback = new DateCalendarLoader.LoadCallback() {
        @Override
        public void onCalendarLoaded(final List<CalendarDay> days) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Days are appended to the same list the adapter was built with, so
                    // notifyDataSetChanged is enough for them to appear.
                    dayList.addAll(days);
                    dayAdapter.notifyDataSetChanged();
                    handler.sendEmptyMessage(1);
                }
            });
        }

        @Override
        public void onCalendarError() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isShowing = false;
                    LoadingDialog.dismiss();
                }
            });
        }
    };

    /**
     * Fills the bottom bar once a total price arrives and enables the next step; the stored
     * priceInfo is what onClick later sends on.
     */
    DateCalendarLoader.PriceCallback priceCallback = new DateCalendarLoader.PriceCallback() {
        @Override
        public void onPriceLoaded(final ReturnDatePrice price) {
            priceInfo = price.getData();
            // The pay total is cast to int, so 199.9 shows as 199.
            priceText.setText("" + (int) price.getData().getPayTotalPrice());
            roomPriceText.setText(SystemConfig.getBasicPrice(context) + "￥" + price.getData().getTotal_basic_price());
            roomPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            roomPriceText.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.VISIBLE);
            setNextButtonEnabled(true);
            // Falls back to the preset range when nothing is picked, so a price loaded for
            // setDateRange still gets a dated title.
            VDate start = selectedStart == null ? startDate : selectedStart;
            VDate end = (selectedEnd == null) ? endDate : selectedEnd;
            if (start == null || end == null) {
                titleText.setText("请选择入住与退房日期");
            } else {
                if (start != null && end != null) {
                    titleText.setText(start.getMonth() + "月" + start.getDay() + "日入住-" + end.getMonth() + "月" + end.getDay() + "日退房");
                }
            }
        }

        @Override
        public void onPriceError(Exception e) {
            ToastUtils.showToast(context, e.getMessage());
            setNextButtonEnabled(false);
        }
    };
    /**
     * Runs on the thread that creates this popup; message 1 is the only code handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isShowing = true;
                    showPopupWindow();
                    // The loading dialog is closed 150 ms after the window is shown rather than at
                    // once.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismiss();
                        }
                    }, 150);
                    // With a preset range and an apartment the price is requested right away, so
                    // the bar is filled on first open.
                    if (startDate != null && endDate != null && hasApartment) {
                        fetchPrices(startDate, endDate);
                    }
                    break;
            }
        }
    };
    /**
     * Set only by the apartment constructor; passed to the loader for room days and to price
     * requests.
     */
    String apartmentId;

    /**
     * 房间详情
     **/
    public DatePickerPopup(final Context c, String id, String title, final ApartmentDetailDTO apartment, View anchor, DateRangeCallback callback) {
        context = c;
        this.title = title;
        apartmentId = id;
        this.callback = callback;
        anchorView = anchor;
        // With a room, taps go through onDaySelected and trySelectDay and the price bar stays
        // visible.
        hasApartment = true;
        this.apartment = apartment;
    }

    /**
     * Plain picker without a room: the bottom bar is hidden, and a finished range is reported
     * through the callback 500 ms after the end tap.
     */
    public DatePickerPopup(Context c, View anchor, DateRangeCallback callback) {
        context = c;
        this.callback = callback;
        anchorView = anchor;
        hasApartment = false;
    }

    /**
     * Must be called before the first show() to reach the loader, because loadDatePrices reads the
     * range then; returns this for chaining.
     */
    public DatePickerPopup setDateRange(VDate start, VDate end) {
        startDate = start;
        endDate = end;
        return this;
    }

    /**
     * 显示带loading效果的日期选择器
     **/
    private void showWithLoading() {
        // Views and dayAdapter are built on the calling thread before the worker starts, since
        // listCallback later fills that adapter's list.
        initViews();
        // context must be an Activity here, or the cast throws ClassCastException.
        LoadingDialog.show((Activity) context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadDatePrices();
            }
        }).start();
    }

    /**
     * 初始化布局样式
     **/
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_date, null);
        RelativeLayout root = (RelativeLayout) contentView.findViewById(R.id.popwindow_date_root);
        // Tapping the root layout dismisses the popup; popupWindow exists by then because the view
        // is only ever shown through it.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                popupWindow.dismiss();
            }
        });
        dayList = new ArrayList<>();
        // The adapter gets selectedStart, which is still null on first build, and shares dayList,
        // so later edits to the list and its CalendarDay objects show after notifyDataSetChanged.
        dayAdapter = new DateAdapter(context, selectedStart, hasApartment, dayList);
        titleText = (TextView) contentView.findViewById(R.id.popwindow_date_title);
        tipText = (TextView) contentView.findViewById(R.id.popwindow_date_tip);
        arrowImage = (ImageView) contentView.findViewById(R.id.popwindow_date_arrow);
        priceText = (TextView) contentView.findViewById(R.id.popwindow_date_price);
        nextStepButton = (TextView) contentView.findViewById(R.id.popwindow_date_next_step);
        roomPriceText = (TextView) contentView.findViewById(R.id.popwindow_date_room_price);
        contentView.findViewById(R.id.popwindow_date_bottom_layout).setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
        arrowImage.setVisibility(View.GONE);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.include_date_gridview);
        // Seven columns, one per weekday.
        recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(context, 7));
        recyclerView.addItemDecoration(new SpaceDecoration(2));
        recyclerView.setAdapter(dayAdapter);
        dayAdapter.setDayClickListener(new DateAdapter.DayClickListener() {
            @Override
            public void onItemClick(final View v, final int position) {
                // With a room the tap is delegated to onDaySelected; the plain picker handles it
                // inline below.
                if (hasApartment) onDaySelected(dayList.get(position).getVDate().getDay(), position);
                else {
                    // In the plain picker, days in state 9 ignore taps.
                    if (dayList.get(position).getMonth() != 9) {

                        VDate date = dayList.get(position).getVDate();
                        Date today = new Date(DateUtils2.getCurrentYear()-1900, DateUtils2.getCurrentMonth()-1, DateUtils2.getCurrentDay());
                        // Today is built as a midnight Date, where Date counts years from 1900 and
                        // months from 0; the tap is dropped when compareWithTwoH of today against
                        // it returns 1.
                        if (new VDate(today).compareWithTwoH(date)==1) return;
                        // The first tap clears any preset range and marks the day as start with
                        // state 1.
                        if (selectedStart == null) {
                            clearCheckInDates();
                            selectedStart = date;
                            setDayState(dayList, position, 1);
                            startIndex = position;
                        } else {
                            // -1 moves the start to the tapped day, 0 clears the start, and 1 sets
                            // the tapped day as end with state 2 and fills the days between.
                            int result = date.compare(selectedStart);
                            switch (result) {
                                case -1:
                                    setDayState(dayList, startIndex, 0);
                                    setDayState(dayList, position, 1);
                                    startIndex = position;
                                    selectedStart = dayList.get(position).getVDate();
                                    break;
                                case 0:
                                    setDayState(dayList, startIndex, 0);
                                    // Both the stored start index and the tapped position are
                                    // reset, as the same date was tapped again.
                                    setDayState(dayList, position, 0);
                                    selectedStart = null;
                                    break;
                                case 1:
                                    selectedEnd = date;
                                    setDayState(dayList, position, 2);
                                    endIndex = position;
                                    markRangeOccupied();
                                    // The popup closes and reports the range through
                                    // dismissAndNotify 500 ms after the end is marked.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissAndNotify();
                                        }
                                    }, 500);
                                    break;
                            }
                        }
                        dayAdapter.notifyDataSetChanged();

                    }
                }
            }
        });
        // Rebuilds the grid's params at two fifths of the screen height, keeping the margins from
        // the layout file; a 1920 px screen gives 768 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) * 2 / 5);
        lp2.gravity = Gravity.CENTER;
        lp2.topMargin = lp.topMargin;
        lp2.leftMargin = lp.leftMargin;
        lp2.rightMargin = lp.rightMargin;
        recyclerView.setLayoutParams(lp2);
        // Starts disabled with a placeholder price until a range has been priced.
        setNextButtonEnabled(false);
        priceText.setText("---");

        // The plain picker has no price bar.
        if (!hasApartment) {
            contentView.findViewById(R.id.popwindow_date_bottom_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Load days list of the current month
     **/
    private void loadDatePrices() {
        // Despite its name this holds the current year; year and month are passed to the loader.
        int today = DateUtils2.getCurrentYear();
        int month = DateUtils2.getCurrentMonth();
        priceFetcher = new DateCalendarLoader(context);
        // The preset range is handed to the loader before the month is loaded.
        if (startDate != null && endDate != null) priceFetcher.setSelectedRange(startDate, endDate);
        if (!hasApartment) {
            priceFetcher.loadMonth(today, month, listCallback);
        } else {
            priceFetcher.loadMonthWithRoom(today, month, apartmentId, listCallback);
        }
    }

    /**
     * Calls the adapter's disable() before a new start day is marked in trySelectDay.
     */
    private void resetAdapter() {
        dayAdapter.disable();
    }

    /**
     * mark state of days between check-in and check-out
     **/
    private void markRangeOccupied() {
        // Sets state 3 on each day strictly between start and end, skipping days in state 8 or 9;
        // startIndex 10 and endIndex 14 touch 11, 12 and 13.
        for (int i = startIndex + 1; i < endIndex; i++) {
            if (dayList.get(i).getMonth() != 8 && dayList.get(i).getMonth() != 9) dayList.get(i).setMonth(3);
        }
    }

    /**
     * reset enabled|state of days which is usable
     **/
    private void clearRangeState() {
        // Resets both ends first, then from today's index sets state 0 on each day whose
        // getIndex() is not 0 and whose state is neither 8 nor 9, unless today compares as 1
        // against it.
        setDayState(dayList, startIndex, 0);
        setDayState(dayList, endIndex, 0);
        int start = getTodayIndex();
        VDate today = new VDate(new Date(System.currentTimeMillis()));
        for (int index = start; index < dayList.size(); index++) {
            LogUtils.logError("------position", "----"+ dayList.get(index).getVDate()+"--"+index + "--"+dayList.get(index).getMonth());
            CalendarDay day = dayList.get(index);
            LogUtils.logError("------position", day.getIndex() + "----" + day.getMonth() + "--"+index+"---"+day.getVDate());

            if ((day.getIndex() != 0) && (dayList.get(index).getMonth() != 8) && (dayList.get(index).getMonth() != 9)) {
                if (!(today.compare(day.getVDate())==1)) day.setMonth(0);
                LogUtils.logError(TAG, "normal: " + day.getVDate().getMonth() + "-" + day.getVDate().getDay());
            }
            // Enabled flags are rebuilt so that exactly the days whose getIndex() is not 0 can be
            // tapped.
            if (day.getIndex() == 0) {

                day.setEnabled(false);
            } else {
                day.setEnabled(true);
            }
        }
    }

    /**
     * Clear all check date marks
     **/
    private void clearCheckInDates() {
        // Also drops the preset range, so onClick and the price bar stop falling back to it.
        startDate = endDate = null;
        for (int i = 0; i < dayList.size(); i++) {
            CalendarDay day = dayList.get(i);
            boolean needBreak = false;
            // Resets days in state 4, 5 or 6 to state 0, disabling those whose getIndex() is 0;
            // the scan stops after the first day in state 5.
            if (day.getMonth() == 4 || day.getMonth() == 6 || day.getMonth() == 5) {

                if (day.getMonth() == 5) needBreak = true;
                if (day.getIndex() != 0) day.setMonth(0);
                else {
                    day.setEnabled(false);
                    day.setMonth(0);
                }
                if (needBreak) break;
            }
        }
    }

    /**
     * Set a day's state by given day-list and index
     **/
    private void setDayState(final List<CalendarDay> list, final int index, final int option) {
        // Writes the state number through setMonth; a day whose getIndex() is 0 is also disabled,
        // whatever the state.
        list.get(index).setMonth(option);
        if (list.get(index).getIndex() == 0) {
            list.get(index).setEnabled(false);
        }
    }

    /**
     * Lazily takes today's position from the loader and caches it; a real index of 0 is fetched
     * again on each call, and priceFetcher must already exist from loadDatePrices.
     */
    private int getTodayIndex() {
        if (todayIndex == 0) {
            DateUtils2.getFirstWeekday(DateUtils2.getCurrentYear(), DateUtils2.getCurrentMonth());
            todayIndex = priceFetcher.getTodayIndex();
            return todayIndex;
        } else return todayIndex;
    }

    /**
     * Mark 'Enabled' for each valid day
     **/
    private void markEnabledDays() {
        // From today on, days in state 9, 1, 2 or 3 keep their flag; the rest are enabled only
        // when getIndex() is 1.
        for (int i = getTodayIndex(); i < dayList.size(); i++) {
            CalendarDay day = dayList.get(i);
            if (day.getMonth() == 9 || day.getMonth() == 1 || day.getMonth() == 2 || day.getMonth() == 3) continue;
            if (day.getIndex() == 1) day.setEnabled(true);
            else day.setEnabled(false);
        }
    }

    private void showPopupWindow() {
        // A focusable window across the full width, sized to its content and placed at the bottom
        // of the anchor's window.
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets taps outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Any dismiss, including outside taps, clears isShowing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
    }

    /**
     * Does nothing before the window was first built; the callback fires only when both picked
     * days exist, never for the preset range alone.
     */
    public void dismissAndNotify() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            if (selectedStart != null && selectedEnd != null) callback.onDateRangeSelected(selectedStart, selectedEnd);
        }
    }

    /**
     * The first call builds everything and loads days asynchronously; later calls reshow the same
     * window with its current selection and no reload.
     */
    public void show() {
        isShowing = true;
        if (popupWindow == null) showWithLoading();
        else popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Request the total price for the given dates
     **/
    private void fetchPrices(final VDate start, final VDate end) {
        // Dates go out as year-month-day without zero padding, so month 3 day 7 ends in -3-7.
        String checkInDate = start.getYear() + "-" + start.getMonth() + "-" + start.getDay();
        String checkOutDate = end.getYear() + "-" + end.getMonth() + "-" + end.getDay();
        priceFetcher.requestTotalPrice(apartmentId, checkInDate, checkOutDate, 1, priceCallback);
    }

    /**
     * Trying to select a day from calendar
     **/
    private boolean trySelectDay(final VDate date, final int index) {

        // Today at midnight; the -1900 and -1 offsets match Date's year and month counting.
        Date today = new Date(DateUtils2.getCurrentYear()-1900, DateUtils2.getCurrentMonth()-1, DateUtils2.getCurrentDay());
        VDate vdate2 = new VDate(today);
        CalendarDay day = dayList.get(index);
        // Rejects the tap when compareWithTwoH of today against it is positive or the day is
        // disabled; false makes onDaySelected skip the redraw and price request.
        if (vdate2.compareWithTwoH(date)>0 || !dayList.get(index).isEnabled()) {
            return false;
        } else if (selectedStart != null && selectedEnd != null) {
            if (!dayList.get(index).isEnabled() || dayList.get(index).getIndex() == 0) return false;
            clearRangeState();
            startIndex = index;
            selectedStart = date;
            selectedEnd = null;
            endIndex = 0;
            setDayState(dayList, startIndex, 1);
            dayAdapter.setStartDate(selectedStart);
            dayAdapter.setEndDate(selectedEnd);
            setNextButtonEnabled(false);
            titleText.setText("请选择退房日期");
            refreshDayStates(index);
            return true;
        } else if (selectedStart == null) {
            if (startDate != null && endDate != null) {
                clearCheckInDates();
            }
            setNextButtonEnabled(false);
            if (vdate2.compareWithTwoH(date)>0) return false;
            if (hasApartment && day.getIndex() == 0) return false;
            resetAdapter();
            selectedStart = date;
            startIndex = index;
            setDayState(dayList, index, 1);
            titleText.setText("请选择退房日期");
            dayAdapter.setStartDate(selectedStart);
            refreshDayStates(index);
            return true;
        } else {
            // Start set, no end: -1 makes the tap the end, 0 means the start was tapped again and
            // clears it, 1 moves the start to the tapped day.
            int result = selectedStart.compare(date);
            switch (result) {
                case -1:
                    // A range may not cross a day whose getIndex() is 0 unless that day is in
                    // state 8; start 10 and tap 14 check 11 to 13.
                    for (int i = startIndex + 1; i < index; i++) {
                        if (dayList.get(i).getMonth() != 8 && dayList.get(i).getIndex() == 0) {
                            ToastUtils.showToast(context, "不能预订满房状态的房间");
                            return false;
                        }
                    }
                    // State 2 marks the end day, as in the plain picker.
                    dayList.get(index).setMonth(2);
                    endIndex = index;
                    selectedEnd = date;
                    markRangeOccupied();
                    dayAdapter.setEndDate(selectedEnd);
                    markEnabledDays();
                    return true;
                case 0:
                    setDayState(dayList, index, 0);
                    selectedStart = null;
                    startIndex = 0;
                    dayAdapter.setStartDate((VDate) null);
                    titleText.setText("请选择入住日期");
                    clearRangeState();
                    return true;
                case 1:
                    selectedStart = date;
                    day.setMonth(1);
                    // The old start goes back to state 0 while the tapped day takes state 1.
                    dayList.get(startIndex).setMonth(0);
                    startIndex = index;
                    refreshDayStates(index);
                    return true;
            }
        }
        // Reached only when compare returns a value other than -1, 0 or 1.
        return true;
    }

    /**
     * From today on, days before index stay enabled only when getIndex() is 1, and from index
     * onward days are enabled up to and including the first whose getIndex() is 0, then disabled;
     * with index 10 and that day at 12, days 10 to 12 are enabled and 13 on are not.
     */
    private void refreshDayStates(int index) {
        boolean find = false;
        for (int i = getTodayIndex(); i < dayList.size(); i++) {
            if (i < index) {
                dayList.get(i).setEnabled((dayList.get(i).getIndex() == 1));
            } else {
                if (!find) {
                    dayList.get(i).setEnabled(true);
                } else {
                    dayList.get(i).setEnabled(false);
                }
                if (dayList.get(i).getIndex() == 0) {
                    find = true;
                }
            }
            // Days in state 9 end up enabled whatever the checks above decided.
            if (dayList.get(i).getMonth() == 9) dayList.get(i).setEnabled(true);

            if (dayList.get(i).getVDate() != null)
                LogUtils.logError(TAG, dayList.get(i).getVDate().getYear() + "年" + dayList.get(i).getMonth() + dayList.get(i).getIndex());
        }
    }

    private void onDaySelected(final int day, final int position) {
        // A day value of -1 is ignored without calling trySelectDay.
        if (day == -1 || !trySelectDay(dayList.get(position).getVDate(), position)) {
            return;
        }
        // Until an end is chosen the bar shows the placeholder price and hides the basic price and
        // arrow.
        if (selectedEnd == null) {
            priceText.setText("---");
            roomPriceText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.GONE);
        }
        dayAdapter.notifyDataSetChanged();
        // A full range requests its price and reports both dates through MTACfg.count.
        if (selectedEnd != null) {
            fetchPrices(selectedStart, selectedEnd);
            arrowImage.setVisibility(View.VISIBLE);
            Properties p = new Properties();
            p.put("入住时间", selectedStart);
            p.put("退房时间", selectedEnd);
            MTACfg.count(context, "房间详情页面_入住/退房时间选择", p);
        }
    }

    /**
     * Keeps nextEnabled in step with the button's clickability and colours; the disabled text is
     * white at alpha 0x80, about half opacity.
     */
    private void setNextButtonEnabled(final boolean enabled) {
        if (enabled) {
            nextEnabled = true;
            nextStepButton.setClickable(true);
            nextStepButton.setBackgroundResource(R.drawable.button_orange_solid_selector);
            nextStepButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            nextEnabled = false;
            nextStepButton.setClickable(false);
            nextStepButton.setBackgroundResource(R.color.btn_bg_orange_cant_click);
            nextStepButton.setTextColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        }
    }

    @Override
    public void onClick(final View v) {
        // Uses the picked range, else the preset one; both strings stay null when neither range is
        // complete.
        String checkInDate = null, checkOutDate = null;
        if (selectedStart != null && selectedEnd != null) {
            checkInDate = selectedStart.getYear() + "-" + selectedStart.getMonth() + "-" + selectedStart.getDay();
            checkOutDate = selectedEnd.getYear() + "-" + selectedEnd.getMonth() + "-" + selectedEnd.getDay();
        } else if (startDate != null && endDate != null) {
            checkInDate = startDate.getYear() + "-" + startDate.getMonth() + "-" + startDate.getDay();
            checkOutDate = endDate.getYear() + "-" + endDate.getMonth() + "-" + endDate.getDay();
        }
        switch (v.getId()) {
            case R.id.popwindow_date_next_step:
                // Opens the order screen with the apartment, dates, the pay total cast to int and
                // the title, then closes this popup.
                if (nextEnabled) {
                    Intent intent = new Intent(context, EditOrderActivity.class);
                    intent.putExtra("ApartmentDetailDTO", apartment);
                    intent.putExtra("checkInDate", checkInDate);
                    intent.putExtra("checkOutDate", checkOutDate);
                    intent.putExtra("payPrice", (int) priceInfo.getPayTotalPrice());
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                    dismissAndNotify();
                    MTACfg.count(context, "日期选择_点击下一步");
                }
                break;
            // The price bar swaps this popup for the per-day price list and passes this picker so
            // the list can reopen it; dismissAndNotify also reports the range when both picked
            // days are set.
            case R.id.popwindow_date_bottom_layout:
                if (nextEnabled) {
                    LogUtils.logError(TAG, "click arrow");
                    MTACfg.count(context, "点击查看预订明细");
                    if (priceInfo != null && checkInDate != null && checkOutDate != null) {
                        dismissAndNotify();
                        new DatePriceSelectPopup(context,
                                title,
                                this,
                                priceInfo,
                                checkInDate,
                                checkOutDate,
                                apartment,
                                anchorView).show();
                    }
                }
                break;
        }
    }

    /**
     * Called only from dismissAndNotify, with both picked days non-null.
     */
    public interface DateRangeCallback {
        void onDateRangeSelected(VDate start, VDate end);
    }

    /**
     * An inner class so it can use the popup's context for the dp conversion.
     */
    public class SpaceDecoration extends RecyclerView.ItemDecoration {
        private int spaceDp;
        private int spacePx;

        public SpaceDecoration(final int space) {
            spaceDp = space;
            spacePx = AppUtils.dpToPx(context, space);
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            // Every cell gets the gap on left, right and bottom, and all but the first cell also
            // on top.
            if (parent.getChildAdapterPosition(view) != 0) outRect.top = spacePx;
            outRect.bottom = spacePx;
            outRect.left = spacePx;
            outRect.right = spacePx;
        }
    }
}
