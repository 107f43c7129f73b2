/*
 * Builds the CalendarDay list that DateAdapter shows, covering from a week start around today to
 * the day after the third displayed month ends. loadMonth builds it at once without prices;
 * loadMonthWithRoom first posts that range to the price-calendar endpoint and builds it from the
 * returned per-day entries. Either way the result goes to the LoadCallback. computeMonths must run
 * before buildDayList because it sets startDate and endDate. At each month's first day,
 * buildDayList inserts filler rows and a month header so seven-cell rows stay aligned.
 * requestTotalPrice posts a stay and room count on its own and answers through PriceCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lansator.apps.client.common.ServerCfg;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.DateEntity;
import com.lansator.apps.client.returndto.ReturnCalendar;
import com.lansator.apps.client.returndto.ReturnDatePrice;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateCalendarLoader {

    public static interface LoadCallback {
        void onCalendarLoaded(List<CalendarDay> list);

        void onCalendarError();
    }

    public static interface PriceCallback {
        void onPriceLoaded(ReturnDatePrice returnDatePrice);

        void onPriceError(Exception e);
    }

    private static final String TAG = DateCalendarLoader.class.getSimpleName();
    private Context context;
    /**
     * Start of the current local day in milliseconds, refreshed by each computeMonths call.
     */
    private long todayMillis;
    /**
     * Day counts and first weekdays of the displayed months; the secondMonth, thirdMonth and
     * fourthMonth fields hold years and the *Num fields month numbers.
     */
    int firstMonthDays;
    int firstMonthWeekday;
    int secondMonthDays;
    int secondMonthWeekday;
    int secondMonth;
    int secondMonthNum;
    int thirdMonthDays;
    int thirdMonthWeekday;
    int thirdMonth;
    int thirdMonthNum;
    int fourthMonthDays;
    int fourthMonthWeekday;
    int fourthMonth;
    int fourthMonthNum;
    private LoadCallback loadCallback;
    /**
     * Loop counter of today's date in buildDayList, counting dates only, not the filler and header
     * entries in dayList.
     */
    public int todayIndex;
    private VDate startDate;
    private VDate endDate;
    /**
     * Holds the date one day before today's midnight.
     */
    private VDate todayMidnight;
    private VDate todayDate;
    private VDate today;
    private VDate todayWithOffset;
    private List<CalendarDay> dayList = new ArrayList<CalendarDay>();


    public DateCalendarLoader(Context context) {
        this.context = context;
        today = new VDate(new Date(System.currentTimeMillis()));
        todayWithOffset = new VDate(new Date(System.currentTimeMillis()), 0);
    }

    /**
     * Year and month of the first displayed month, set by the load methods and read by
     * computeMonths.
     */
    int year = 0;
    int month = 0;
    private VDate selectStart = null;
    private VDate selectEnd = null;


    /**
     * 设置需要选中的时间
     */
    public DateCalendarLoader setSelectedRange(VDate start, VDate end) {
        // Both ends must be non-null for buildDayList to mark the range; returns this so a load
        // call can follow.
        this.selectStart = start;
        this.selectEnd = end;
        return this;
    }

    /**
     * 从指定月份加载日历
     */
    public void loadMonth(int y, int m, LoadCallback callback) {
        LogUtils.logError(TAG, "getDateList,month:" + m);
        loadCallback = callback;
        this.year = y;
        this.month = m;

        // computeMonths must come first since buildDayList reads startDate and endDate; the null
        // list makes every date an ordinary state-0 day.
        computeMonths();
        buildDayList(null);

    }

    /**
     * 更换房间时，需要重新加载对应房间的日历日历
     */
    public void loadMonthWithRoom(int y, int m, String roomTypeId, LoadCallback callback) {
        LogUtils.logError(TAG, "getDateList,month:" + m);
        loadCallback = callback;
        this.year = y;
        this.month = m;

        computeMonths();
        LogUtils.logError(TAG, startDate.getYear() + "=====" +startDate.getMonth()+"====="+startDate.getDay()+"=====");
        // Dates are sent as year-month-day without zero padding, so month 3 day 5 gives "y-3-5".
        String startDateString = startDate.getYear() + "-" + startDate.getMonth() + "-" + startDate.getDay();
        String endDateString = endDate.getYear() + "-" + (endDate.getMonth()) + "-" + endDate.getDay();
        LogUtils.logError(TAG, startDateString);
        requestCalendarPrice(roomTypeId, startDateString,endDateString);
    }



    /**
     * 计算各月份的天数与日历的起止日期
     */
    private void computeMonths() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        todayMillis = c.getTimeInMillis();  //今天凌晨的毫秒时间
        todayDate = new VDate(new Date(todayMillis));


        // Months are first computed as month+1..month+3 in the same year; the branches below
        // replace those past 12 with the matching months of the next year.
        firstMonthDays = DateUtils2.getDaysInMonth(year, month);    //每月的天数
        firstMonthWeekday = DateUtils2.getFirstWeekday(year, month);    //获取每月的第一天为星期几，周日为1

        secondMonthDays = DateUtils2.getDaysInMonth(year, month + 1);
        secondMonthWeekday = DateUtils2.getFirstWeekday(year, month + 1);
        secondMonth = year;
        secondMonthNum = month + 1;

        thirdMonthDays = DateUtils2.getDaysInMonth(year, month + 2);
        thirdMonthWeekday = DateUtils2.getFirstWeekday(year, month + 2);
        thirdMonth = year;
        thirdMonthNum = month + 2;

        fourthMonthDays = DateUtils2.getDaysInMonth(year, month + 3);
        fourthMonthWeekday = DateUtils2.getFirstWeekday(year, month + 3);
        fourthMonth = year;
        fourthMonthNum = month + 3;



        // For month 12 the next three months become months 1, 2 and 3 of year+1; for month 11 the
        // third and fourth become 1 and 2; for month 10 only the fourth becomes 1.
        if (month + 1 > 12) {   //12月份时
            secondMonthDays = DateUtils2.getDaysInMonth(year+1, 1);
            secondMonthWeekday = DateUtils2.getFirstWeekday(year+1, 1);
            secondMonth = year+1;
            secondMonthNum =  1;

            thirdMonthDays = DateUtils2.getDaysInMonth(year+1, 2);
            thirdMonthWeekday = DateUtils2.getFirstWeekday(year+1, 2);
            thirdMonth = year+1;
            thirdMonthNum = 2;

            fourthMonthDays = DateUtils2.getDaysInMonth(year+1, 3);
            fourthMonthWeekday = DateUtils2.getFirstWeekday(year+1, 3);
            fourthMonth = year+1;
            fourthMonthNum = 3;
        }else if(month +2 > 12){    //11月份时
            thirdMonthDays = DateUtils2.getDaysInMonth(year+1, 1);
            thirdMonthWeekday = DateUtils2.getFirstWeekday(year+1, 1);
            thirdMonth = year+1;
            thirdMonthNum = 1;

            fourthMonthDays = DateUtils2.getDaysInMonth(year+1, 2);
            fourthMonthWeekday = DateUtils2.getFirstWeekday(year+1, 2);
            fourthMonth = year+1;
            fourthMonthNum = 2;
        }else if(month +3 > 12){    //10月份时
            fourthMonthDays = DateUtils2.getDaysInMonth(year+1, 1);
            fourthMonthWeekday = DateUtils2.getFirstWeekday(year+1, 1);
            fourthMonth = year+1;
            fourthMonthNum = 1;
        }

        LogUtils.logError(TAG, "monthDayNumber: " + firstMonthDays + " ,firstDayOfWeek: " + firstMonthWeekday + " ,monthDayNumber2: " + secondMonthDays + " ,firstDayOfWeek2: " + secondMonthWeekday
                + " , monthDayNumber3: " + thirdMonthDays + " ,firstDayOfWeek3: " + thirdMonthWeekday + " ,monthDayNumber4: " + fourthMonthDays + " ,firstDayOfWeek4: " + fourthMonthWeekday);


        startDate = null;

        long longNow = todayMillis / 1000;
        long longYesterday = longNow - 24 * 60 * 60;
        Date dateYesterday = new Date(longYesterday * 1000);
        todayMidnight = new VDate(dateYesterday);



        // firstDay is today's day of month minus today's weekday number plus one; day 10 with
        // weekday 3 gives 8.
        int firstDay = today.getDay() - DateUtils2.getWeekday(today.getYear(), today.getMonth(), today.getDay()) + 1;
        LogUtils.logError(TAG, firstDay + "firstDay before");
        // On weekday 1, during the first two hours after the time held by today, the start moves
        // back one more week.
        if (DateUtils2.getWeekday(today.getYear(), today.getMonth(), today.getDay()) == 1 && (System.currentTimeMillis()/1000 < (today.getDate().getTime() / 1000 + 60 * 60 * 2)) ) {  //周日
            firstDay = firstDay - 7;
        }

        LogUtils.logError(TAG, firstDay + "firstDay later");
        // A start at or before day 0 falls in the previous month, so the start is taken from the
        // first of this month shifted by 2 minus its weekday: weekday 4 gives two days before the
        // first.
        if (firstDay <= 0) {

            int weekday = DateUtils2.getFirstWeekday(today.getYear(), today.getMonth());
            // Weekday 1 with firstDay -6 is treated as 8, shifting back six days instead of
            // forward one.
            if (weekday == 1 && firstDay == -6) {
                weekday = 8;    //周日
            }
            startDate = DateUtils2.addDays(VDate.create(today.getYear(), today.getMonth(), 1), 2 - weekday);  //2表示从星期一开始，减去的字段为本月第一个周一
            LogUtils.logError(TAG, "" + today.getYear() + today.getMonth() + "--" + today.getDay() + "today before");

        } else {
            startDate = VDate.create(today.getYear(), today.getMonth(), firstDay);
        }

        // The last day of the third month plus 24 hours, so the range ends the day after that
        // month.
        endDate = new VDate(new Date(VDate.create(thirdMonth, thirdMonthNum, thirdMonthDays).getDate().getTime() + 1000 * 60 * 60 * 24));


    }


    private void buildDayList(List<DateEntity> list) {
        dayList = new ArrayList<CalendarDay>();
        // One loop pass per date from startDate for len days; with a server list, entry i must
        // belong to date i.
        int len = VDate.getDuration(startDate, endDate);
        LogUtils.logError("date--", startDate.getDate() + "--" + endDate.getDate());
        for (int i = 0; i < len; ++i) {
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setEnabled(true);
            VDate date = new VDate(DateUtils.addDays(startDate.getYear(), startDate.getMonth(), startDate.getDay(), i));
            // A month's first day starts a new block: a seven-entry filler row when the condition
            // holds, then the header and six fillers, which fill exactly one row.
            if (date.getDay() == 1) {

                // The same filler object fills every slot, so each filler position shares code 8.
                CalendarDay bad = new CalendarDay();

                LogUtils.logError(TAG, "week" + DateUtils2.getWeekday(date.getYear(), date.getMonth(), date.getDay()));
                LogUtils.logError(TAG, "month" + date.getMonth() +"now mouth" + today.getMonth());

                if (DateUtils2.getWeekday(date.getYear(), date.getMonth(), date.getDay()) !=  1 && date.getMonth() != todayDate.getMonth()) {
                    for(int b = 0;b < 7; b++){
                        bad.setMonth(8);
                        dayList.add(bad);
                    }

                }else if((DateUtils2.getWeekday(date.getYear(), date.getMonth(), date.getDay()) !=  1) && System.currentTimeMillis()/1000 < AppUtils.getMonthStartSeconds()){
                    for(int b = 0;b < 7; b++){
                        bad.setMonth(8);
                        dayList.add(bad);
                    }
                }

                CalendarDay monthtips = new CalendarDay();
                monthtips.setEnabled(true);

                // The header entry carries the month's first date so the adapter can show its
                // month number.
                monthtips.setVDate(new VDate(DateUtils.addDays(startDate.getYear(), startDate.getMonth(), startDate.getDay(), i)));

                monthtips.setMonth(9);

                dayList.add(monthtips);

                for(int b = 0;b < 6; b++){
                    bad.setMonth(8);
                    dayList.add(bad);
                }
            }
           calendarDay.setVDate(date);
            // Price goes into setYear, the favorable flag into setSelected and the status into
            // setIndex; any status other than 1 disables the day.
            if (list != null) {
                calendarDay.setYear((int)list.get(i).getLowPrice());
                calendarDay.setSelected(list.get(i).isFavorable());
                calendarDay.setIndex(list.get(i).getStatus());
                LogUtils.logError(TAG, calendarDay.getIndex() + "status" + calendarDay.getVDate().getDay());
                if (list.get(i).getStatus() != 1) {
                    calendarDay.setEnabled(false);
                }
            } else {
                calendarDay.setMonth(0);
            }

            // The selected range overrides the state code: 4 on the start, 6 strictly between, 5
            // on the end; days outside keep their code.
            if (selectStart != null && selectEnd != null) {
                if (date.compare(selectStart) == 0) {
                    calendarDay.setMonth(4);    //入住
                } else if ((date.compare(selectStart) > 0) && (date.compare(selectEnd) < 0)) {
                    calendarDay.setMonth(6);    //中间日期
                } else if (date.compare(selectEnd) == 0) {
                    calendarDay.setMonth(5);    //退房
                }
            }

            // A date equal to today is marked and its loop index saved; a compareWithTwoH result
            // of 1 disables the date.
            int nowtime = today.compareWithTwoH(date);

            if(today.compare(date) == 0){
                calendarDay.setMarked(true);
                todayIndex = i;
                LogUtils.logError(TAG, "今天： " + todayIndex );
            }
            if(nowtime == 1){
                calendarDay.setEnabled(false);
            }
            dayList.add(calendarDay);
        }
        // Reached synchronously from loadMonth, but only from the success response in the room
        // path.
        loadCallback.onCalendarLoaded(dayList);

    }

    private void requestCalendarPrice(String roomId, String start, String end) {
        RequestParams params = new RequestParams();
        params.add("room_type_id", roomId);
        params.add("begin_date", start);
        params.add("end_date", end);


        // On failure the loading dialog is dismissed, the base handling runs, and
        // LoadCallback.onCalendarError is called.
        new HttpClient(context).postParams(ServerCfg.HOSTNEW, "order/calculate_price_calendar", params, new ResponseCallback<ReturnCalendar>() {

            @Override
            public void onSuccess(ReturnCalendar respPara) {
                handleCalendar(respPara);
            }

            public void handleCalendar(ReturnCalendar returnCalendar) {

                buildDayList(returnCalendar.getData());
                LogUtils.logError(TAG, "size" + returnCalendar.getData().size());
            }


            @Override
            public void onFailure(Request error, Exception exception) {
                LoadingDialog.dismiss();

                super.onFailure(error, exception);
                loadCallback.onCalendarError();
            }

        }.showTip());

    }


    /**
     * 价格计算
     */
    public void requestTotalPrice(String roomId,String startTime, String endTime,int roomCount,final PriceCallback priceCallback){
        // Needs an Activity context for the loading dialog, which is dismissed on both success and
        // failure.
        LoadingDialog.show((Activity) context);
        RequestParams params = new RequestParams();
        params.add("room_type_id", roomId);
        params.add("begin_date", startTime);
        params.add("end_date", endTime);
        params.add("room_count", roomCount);

        new HttpClient(context).postParams(ServerCfg.HOSTNEW, "order/calculate_total_price", params, new ResponseCallback<ReturnDatePrice>() {

            @Override
            public void onSuccess(ReturnDatePrice respPara) {
                handlePrice(respPara);
            }

            public void handlePrice(ReturnDatePrice returnDatePrice){
                LoadingDialog.dismiss();
                priceCallback.onPriceLoaded(returnDatePrice);
            }

            @Override
            public void onFailure(Request error, Exception exception) {
                super.onFailure(error, exception);
                priceCallback.onPriceError(exception);
                LoadingDialog.dismiss();
            }

        }.showTip());
    }

    /**
     * Returns the value from the last buildDayList run, or 0 before any run.
     */
    public int getTodayIndex(){
       return todayIndex;
    }

}
