/*
 * Draws a RecyclerView grid of calendar day cells, one cell per entry of a CalendarDay list built
 * elsewhere, in rows of seven. onCreateViewHolder inflates the cell layout through the Activity's
 * inflater, and onBindViewHolder hands each cell to bindDay. bindDay reads each entry's state code
 * (the value stored through setMonth), its status (getIndex) and its price (getYear), then styles
 * the cell in successive passes: base text, a state switch, visibility fixes, a disabled-day pass,
 * a final override and hiding of past months. Later passes overwrite earlier ones, so their order
 * decides what the cell finally shows. today is fixed in the constructor, and clicks report the
 * adapter position to an optional DayClickListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.reserve.date.VDate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateAdapter extends RecyclerView.Adapter {
    /**
     * Backing list; filler and month-header entries are entries too, so adapter positions are list
     * indexes.
     */
    private List<CalendarDay> days;
    private boolean disabled = false;
    private DayClickListener dayClickListener;
    private VDate startDate;
    private VDate endDate;
    private Context context;
    /**
     * When false, bindDay hides the price line and pads the day text instead.
     */
    private boolean showPrice = true;
    /**
     * Midnight-free date of the day the adapter was built; bindDay compares cells against it, so a
     * long-lived adapter keeps that day.
     */
    private VDate today;
    private VDate yesterday;
    /**
     * Five dp converted to pixels once, used as top and bottom padding when prices are hidden.
     */
    private int cellPadding;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDay((DateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public DateAdapter(Context context, final VDate startDate, boolean showPrice, List<CalendarDay> days) {
        this.context = context;
        this.days = days;
        this.showPrice = showPrice;
        this.startDate = startDate;
        // The Date constructor used here takes year minus 1900 and a zero-based month, hence the
        // adjustments: a month value of 5 becomes 4.
        Date nowDate = new Date(DateUtils2.getCurrentYear() - 1900, DateUtils2.getCurrentMonth() - 1, DateUtils2.getCurrentDay());
        today = new VDate(nowDate);
        LogUtils.logError("DatePopWindow", "today: " + today.getYear() + " -" + today.getMonth() + "- " + today.getDay());
        cellPadding = AppUtils.dpToPx(context, 5);

        // Clears hour, minute and second to reach the start of the current day, then subtracts
        // 86,400 seconds to get the previous day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long longNow = c.getTimeInMillis() / 1000;
        long longYesterday = longNow - 24 * 60 * 60;
        Date dateYesterday = new Date(longYesterday * 1000);
        yesterday = new VDate(dateYesterday);
    }

    public void setDayClickListener(DayClickListener dayClickListener) {
        this.dayClickListener = dayClickListener;
    }

    public void disable() {
        disabled = true;
    }


    /**
     * Casts the context to Activity, so the adapter must be built with an Activity context;
     * inflating with a null parent leaves the layout's root params unapplied.
     */
    public DateViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View root = ((Activity) context).getLayoutInflater().inflate(R.layout.item_date_gridview, null);
        return new DateViewHolder(root);
    }

    public void bindDay(final DateViewHolder holder, final int position) {
        final int position_ = position;
        final TextView mDay = holder.dayText;
        final TextView mityToday = holder.typeText;
        final RelativeLayout rootLayout = holder.rootLayout;

        final View rootView = holder.rootLayout;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mDay.setLayoutParams(lp);

        //dayitem点击效果
        if (dayClickListener != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dayClickListener.onItemClick(rootView, position_);
                }
            });
        }


        final CalendarDay day_ = days.get(position);

        // First pass for ordinary cells (state codes other than 8 filler and 9 header). With
        // prices shown, a status-0 day that does not compare below today gets its full-house text
        // ("满房") hidden; any other dated day shows its number and "￥" plus the price kept in
        // getYear.
        if (day_.getMonth() != 8 && day_.getMonth() != 9) {
            if (day_.getIndex() == 0 && showPrice && day_.getVDate().compare(today) > -1 ) {
                mityToday.setText("满房");
                mDay.setText("" + day_.getVDate().getDay());
                mityToday.setVisibility(View.GONE);
            } else if (day_.getVDate() != null) {
                LogUtils.logError("DatePopWindow", day_.getVDate().getDay() + "day    status" + day_.getIndex());
                mityToday.setVisibility(View.VISIBLE);
                mDay.setText("" + day_.getVDate().getDay());
                mityToday.setText("￥" + day_.getYear());
            }
        }

        // Code 9 is a month header: it shows the month number followed by "月" and is disabled, so
        // the disabled pass below only hides its price line.
        if(day_.getMonth() == 9){

            LogUtils.logError("getmouth",day_.getVDate().getMonth()+"");
            mityToday.setVisibility(View.GONE);
            mDay.setText(day_.getVDate().getMonth()+"月");

            day_.setEnabled(false);
        }


        // Holders are recycled, so visibility and background are reset here; without it a cell
        // hidden for an earlier entry would stay hidden.
        showCell(mDay, rootView);

        switch (day_.getMonth()) {
            case 0: //可选
                // Cells in the first and last column of each seven-cell row use gold text; the
                // loader pads with seven-entry rows so columns stay aligned.
                if (position % 7 == 0 || position % 7 == 6) {
                    styleGold(mDay, mityToday, rootLayout, day_);
                } else {
                    styleNormal(mDay, mityToday, rootLayout, day_);
                }
                break;
            // Codes 1 and 4 label the check-in day ("入住"); codes 2 and 5 label check-out ("退房")
            // and center the label with the price hidden; codes 3 and 6 mark days between.
            case 1: //入住
                mDay.setText("入住");
                styleSelected(mDay, mityToday, rootLayout, day_);
                break;
            case 5: //退房
                mDay.setText("退房");
                styleSelected(mDay, mityToday, rootLayout, day_);
                mityToday.setVisibility(View.INVISIBLE);


                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mDay.setLayoutParams(lparams);
                break;
            case 4: //入住
                mDay.setText("入住");
                styleSelected(mDay, mityToday, rootLayout, day_);

                break;
            case 2: // 退房
                mDay.setText("退房");
                styleSelected(mDay, mityToday, rootLayout, day_);

                mityToday.setVisibility(View.INVISIBLE);



                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mDay.setLayoutParams(layoutparams);

                break;
            case 3: // 中间
                styleSelected(mDay, mityToday, rootLayout, day_);
                LogUtils.logError("DatePopWindow", "checking: " + day_.getVDate().getMonth() + "-" + day_.getVDate().getDay());
                break;
            case 6:
                styleSelected(mDay, mityToday, rootLayout, day_);
                LogUtils.logError("DatePopWindow", "checking: " + day_.getVDate().getMonth() + "-" + day_.getVDate().getDay());
                break;

            // Header cells use normal colors and keep no price line.
            case 9:
                styleNormal(mDay, mityToday, rootLayout, day_);
                mityToday.setVisibility(View.GONE);

                break;

            // Filler cells only lose the price line here; they are made invisible in the next pass
            // so they still hold their grid slot.
            case 8:

                mityToday.setVisibility(View.GONE);
                break;


        }

        // Except for filler, header and the two check-out codes, the price line is forced visible;
        // the entry the loader marked as today shows "今天" unless it is a check-in cell.
        if (day_.getMonth() != 8 && day_.getMonth() != 9 && day_.getMonth() != 5 && day_.getMonth() != 2) {
            mityToday.setVisibility(View.VISIBLE);
            if (day_.isMarked()) {
                if (day_.getMonth() != 1 && day_.getMonth() != 4) {
                    mDay.setText("今天");
                }

            }
        } else {

            // Filler stays INVISIBLE rather than GONE so the row keeps seven columns.
            if (day_.getMonth() == 8) {
                rootView.setVisibility(View.INVISIBLE);
                mityToday.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
                mityToday.setVisibility(View.INVISIBLE);
            }

        }

        // Pass for disabled days (status other than 1, headers, or days the loader disabled); it
        // overrides the styling chosen above.
        if (!day_.isEnabled()) {
            switch (day_.getMonth()) {
                case 6: //中间日期
                    mDay.setText("" + day_.getVDate().getDay());
                    mityToday.setText("满房");
                    styleSelected(mDay, mityToday, rootLayout, day_);

                    break;
                case 4: //入住
                    // A disabled check-in day shows the full-house text instead of "入住".
                    mDay.setText("满房");
                    styleSelected(mDay, mityToday, rootLayout, day_);

                    break;
                case 5: // 退房
                    mDay.setText("退房");
                    styleSelected(mDay, mityToday, rootLayout, day_);

                    mityToday.setVisibility(View.INVISIBLE);

                    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    mDay.setLayoutParams(layoutparams);

                    break;
                default:

                    // styleFull writes "满房" into the price line, and the status check right after
                    // replaces it with the price unless the status is 0.
                    if (day_.getMonth() != 9 && day_.getMonth() != 8) {

                        if (position % 7 == 0 || position % 7 == 6) {
                            // In the gold columns, a day whose compare result is -1 or lower
                            // against today gets grey styling; otherwise the day number stays gold
                            // but turns grey in text color below.
                            if (day_.getVDate().compare(today) <= -1) {
                                styleFull(mDay, mityToday, rootView);
                                if (day_.getIndex() == 0) {
                                    mityToday.setText("满房");
                                } else {
                                    mityToday.setText("￥" + day_.getYear());
                                }

                                // When compareWithTwoH returns 1 the price line is hidden, the day
                                // number centered, and the background made transparent.
                                if(day_.getVDate().compareWithTwoH(day_.getVDate()) == 1){

                                    mityToday.setVisibility(View.INVISIBLE);

                                    RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                                            RelativeLayout.LayoutParams.MATCH_PARENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);

                                    mDay.setLayoutParams(layoutparams1);

                                    rootLayout.setBackgroundResource(R.drawable.round_corner_transparent_solide);
                                }

                            } else {
                                styleFullGold(mDay, mityToday, rootView);
                                if (day_.getIndex() == 0) {
                                    mDay.setTextColor(context.getResources().getColor(R.color.font_4));
                                    mityToday.setText("满房");
                                } else {
                                    mityToday.setText("￥" + day_.getYear());
                                    mDay.setTextColor(context.getResources().getColor(R.color.font_4));
                                }

                            }
                        } else {    //full

                            styleFull(mDay, mityToday, rootView);
                            if (day_.getIndex() == 0) {
                                mityToday.setText("满房");
                            } else {
                                mityToday.setText("￥" + day_.getYear());
                            }

                            if(day_.getVDate().compareWithTwoH(day_.getVDate()) == 1){

                                mityToday.setVisibility(View.INVISIBLE);

                                RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);

                                mDay.setLayoutParams(layoutparams1);

                                rootLayout.setBackgroundResource(R.drawable.round_corner_transparent_solide);
                            }

                        }
                    } else {
                        mityToday.setVisibility(View.GONE);
                    }
                    break;

            }

        }

        // Last override for dated cells: when compareWithTwoH returns 1 the cell is grey with only
        // its centered day number, whatever the earlier passes chose.
        if(day_.getMonth()!= 9 && day_.getMonth() != 8 && day_.getVDate().compareWithTwoH(day_.getVDate()) == 1) {

            styleFull(mDay, mityToday, rootView);
            mityToday.setVisibility(View.INVISIBLE);
            mDay.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);

            mDay.setLayoutParams(layoutparams1);

            rootLayout.setBackgroundResource(R.drawable.round_corner_transparent_solide);
        }





        if (!showPrice) {
            mityToday.setVisibility(View.GONE);
            mDay.setPadding(0, cellPadding, 0, cellPadding);
        }


        if(day_.getMonth() != 9 && day_.getMonth() != 8){
            int priceVisibility = mityToday.getVisibility();
            // After the moment given by AppUtils.getMonthStartSeconds, cells of an earlier month
            // or year than today are removed from layout.
            if(System.currentTimeMillis()/1000 >AppUtils.getMonthStartSeconds()){

                // The month test alone also matches later years: with today in month 11, a month-1
                // cell of next year has 1 < 11 and is hidden here.
                if(day_.getVDate().getMonth() < today.getMonth() || day_.getVDate().getYear() < today.getYear()){
                    rootLayout.setVisibility(View.GONE);
                    mityToday.setVisibility(View.GONE);
                    mDay.setVisibility(View.GONE);
                    rootView.setVisibility(View.GONE);
                }
            }
            // Restores any cell of a later year, using the price visibility saved before the
            // hiding step; in the example above the month-1 cell returns.
            if(day_.getVDate().getYear() > today.getYear()) {
                rootLayout.setVisibility(View.VISIBLE);
                mityToday.setVisibility(priceVisibility);
                mDay.setVisibility(View.VISIBLE);
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }


    public void setStartDate(VDate date) {
        startDate = date;
    }

    public void setEndDate(VDate date) {
        endDate = date;
    }

    /**
     * Dark text for an ordinary day; the selected flag, filled from the server's favorable flag,
     * picks the favorable badge background.
     */
    private void styleNormal(TextView mDay, TextView mityToday, View rootView, CalendarDay day) {
        mDay.setTextColor(context.getResources().getColor(R.color.font_2));

        mityToday.setTextColor(context.getResources().getColor(R.color.font_2));

        if (day.isSelected()) {
            rootView.setBackgroundResource(R.drawable.icon_favorable);
        } else {
            rootView.setBackgroundResource(R.drawable.round_corner_transparent_solide);
        }
    }

    /**
     * Same as styleNormal but with gold text, used for the outer columns.
     */
    private void styleGold(TextView mDay, TextView mityToday, View rootView, CalendarDay day) {
        mDay.setTextColor(context.getResources().getColor(R.color.font_gold));

        mityToday.setTextColor(context.getResources().getColor(R.color.font_gold));

        if (day.isSelected()) {
            rootView.setBackgroundResource(R.drawable.icon_favorable);
        } else {
            rootView.setBackgroundResource(R.drawable.round_corner_transparent_solide);
        }
    }


    /**
     * Grey "full" look: forces the price line visible with "满房"; callers replace that text
     * afterwards when a price should show.
     */
    private void styleFull(TextView mDay, TextView mityToday, View rootView) {
        mDay.setTextColor(context.getResources().getColor(R.color.font_4));

        mityToday.setVisibility(View.VISIBLE);
        mityToday.setText("满房");
        mityToday.setTextColor(context.getResources().getColor(R.color.font_4));

        rootView.setBackgroundResource(R.drawable.round_corner_transparent_solide);
    }

    /**
     * Keeps the day number gold while the full-house line is grey.
     */
    private void styleFullGold(TextView mDay, TextView mityToday, View rootView) {
        mDay.setTextColor(context.getResources().getColor(R.color.font_gold));

        mityToday.setVisibility(View.VISIBLE);

        mityToday.setText("满房");
        mityToday.setTextColor(context.getResources().getColor(R.color.font_4));

        rootView.setBackgroundResource(R.drawable.round_corner_transparent_solide);
    }

    /**
     * White text on the orange selected background, or the selected favorable badge when the day
     * is flagged.
     */
    private void styleSelected(TextView mDay, TextView mityToday, View rootView, CalendarDay day) {
        mDay.setTextColor(context.getResources().getColor(R.color.white));
        mityToday.setTextColor(context.getResources().getColor(R.color.white));

        if (day.isSelected()) {
            rootView.setBackgroundResource(R.drawable.icon_favorable_selected);
        } else {
            rootView.setBackgroundResource(R.drawable.round_corner_btn_orange_normal_solide);
        }
    }

    /**
     * Restores a recycled cell to visible with a transparent background before any state styling.
     */
    private void showCell(TextView mDay, View rootView) {
        rootView.setVisibility(View.VISIBLE);
        rootView.setBackgroundResource(R.drawable.round_corner_transparent_solide);
        mDay.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Counts filler and header entries too, since each is its own cell.
        return days.size();
    }

    /**
     * Holds the cell's views found once at creation so binding does not search the layout again.
     */
    class DateViewHolder extends ReserveTypeAdapter.ReserveTypeViewHolder {
        TextView dayText;
        TextView typeText;
        TextView priceText;
        RelativeLayout rootLayout;

        public DateViewHolder(View view) {
            super(view);

            dayText = (TextView) view.findViewById(R.id.item_date_day);
            typeText = (TextView) view.findViewById(R.id.item_date_type);
            priceText = (TextView) view.findViewById(R.id.item_date_day_temp);
            rootLayout = (RelativeLayout) view.findViewById(R.id.item_date_root);
        }
    }

    /**
     * Receives the cell's root view and the adapter position; the caller maps the position back to
     * the days list.
     */
    public static interface DayClickListener {
        void onItemClick(View view, int position);
    }

}
