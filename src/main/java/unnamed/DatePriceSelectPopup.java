/*
 * Shows a full-screen popup listing the per-day prices of an already priced stay, with the stay's
 * dates and totals in a header. The constructor builds all views from the
 * ReturnDatePrice.DatePrice it is given, and show() only creates and opens the window. Cancel or
 * the bottom bar closes it and reopens the DatePickerPopup passed in, while the next-step button
 * opens the order screen with the same extras the picker sends.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.CommonAdapter;
import com.lansator.apps.client.common.SystemConfig;
import com.lansator.apps.client.common.ViewHolder;
import com.lansator.apps.client.reserve.add.mvp.EditOrderActivity;
import com.lansator.apps.client.reserve.date.VDate;
import com.lansator.apps.client.returndto.ApartmentDetailDTO;
import com.lansator.apps.client.returndto.DatePriceEntity;
import com.lansator.apps.client.returndto.ReturnDatePrice;

import java.util.List;

public class DatePriceSelectPopup implements View.OnClickListener {
    private static final String TAG = DatePriceSelectPopup.class.getSimpleName();
    Context context;
    View popupContent;
    View anchorView;
    PopupWindow popupWindow;
    CommonAdapter<DatePriceEntity> priceAdapter;
    List<DatePriceEntity> priceList;
    ReturnDatePrice.DatePrice priceInfo;
    DatePickerPopup datePicker;
    ApartmentDetailDTO apartment;
    String checkInDate, checkOutDate, title;
    boolean isShowing;

    /**
     * tip becomes the title sent to the order screen; all views are built here, so info is
     * dereferenced at once.
     */
    public DatePriceSelectPopup(Context c, String tip, DatePickerPopup datePicker, ReturnDatePrice.DatePrice info, String checkIn, String checkOut, ApartmentDetailDTO apartment, View anchor) {
        context = c;
        priceInfo = info;
        anchorView = anchor;
        this.datePicker = datePicker;
        this.apartment = apartment;
        checkInDate = checkIn;
        checkOutDate = checkOut;
        title = tip;
        initData();
    }

    /**
     * Order matters: initListView inflates popupContent, which initHeader and bindButtons then
     * search.
     */
    private void initData() {
        priceList = priceInfo.getData();
        initListView(); // Init list view
        initHeader();  // Init header view
        bindButtons();
    }

    private void initListView() {
        popupContent = LayoutInflater.from(context).inflate(R.layout.popwindow_select_date, null);
        ListView listView = (ListView) popupContent.findViewById(R.id.select_date_listview);
        listView.setAdapter(priceAdapter = new CommonAdapter<DatePriceEntity>(context, priceList, R.layout.item_select_date) {
            @Override
            public void convert(final ViewHolder holder, final DatePriceEntity item, final int position) {
                bindItem(holder, item, position);
            }

            // Each row shows month-day from effectiveDate, the preferential price cast to int and
            // the struck-through basic price, each after a label from SystemConfig.
            public void bindItem(ViewHolder holder, DatePriceEntity item, int position) {
                VDate date = AppUtils.parseDate(item.getEffectiveDate());
                ((TextView) holder.getView(R.id.item_select_date_date)).setText(date.getMonth() + "-" + date.getDay());
                TextView standardPriceTextView = (TextView) holder.getView(R.id.item_select_date_standard_price);
                TextView preferentialPriceTextView = (TextView) holder.getView(R.id.item_select_date_preferential_price);
                String lastPrice;
                String leftPrice = SystemConfig.getSpecialPrice(mContext);
                String rightPrice = SystemConfig.getBasicPrice(mContext);
                // Labels longer than six characters are cut to their first six, so an
                // eight-character label keeps six.
                if (rightPrice.length() > 6) {
                    rightPrice = rightPrice.substring(0, 6);

                }
                if (leftPrice.length() > 6) lastPrice = leftPrice.substring(0, 6);
                else lastPrice = leftPrice;
                standardPriceTextView.setVisibility(View.VISIBLE);
                preferentialPriceTextView.setVisibility(View.VISIBLE);
                preferentialPriceTextView.setText(lastPrice+" ￥"+(int)item.getPreferentialPrice());
                standardPriceTextView.setText(rightPrice + " ￥" + item.getBasic_price());
                standardPriceTextView.setPaintFlags(standardPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
        // The list is a third of the screen high, so 1920 px gives 640 px.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) * 1 / 3));
        // The dates are parsed back from the year-month-day strings the picker built.
        VDate start = AppUtils.parseDate(checkInDate);
        VDate end = AppUtils.parseDate(checkOutDate);
        String date = start.getMonth() + "月" + start.getDay() + "日-" + end.getMonth() + "月" + end.getDay() + "日";
        ((TextView) popupContent.findViewById(R.id.popwindow_select_date)).setText(date);
    }

    private void bindButtons() {
        popupContent.findViewById(R.id.popwindow_date_bottom_layout).setOnClickListener(this);
        popupContent.findViewById(R.id.select_date_cancel).setOnClickListener(this);
        popupContent.findViewById(R.id.popwindow_date_next_step).setOnClickListener(this);
    }

    /**
     * Init popupwindows header views
     **/
    private void initHeader() {
        TextView priceText = (TextView) popupContent.findViewById(R.id.popwindow_date_price);
        TextView roomPriceText = (TextView) popupContent.findViewById(R.id.popwindow_date_room_price);
        // The struck-through basic total and the pay total cast to int repeat the picker's bar.
        roomPriceText.setText(SystemConfig.getBasicPrice(context) + "￥" + priceInfo.getTotal_basic_price());
        roomPriceText.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        roomPriceText.setVisibility(View.VISIBLE);
        priceText.setText("" + (int) priceInfo.getPayTotalPrice());
        ((TextView) popupContent.findViewById(R.id.popwindow_date_tip)).setVisibility(View.GONE);
        ((ImageView) popupContent.findViewById(R.id.popwindow_date_arrow)).setImageResource(R.drawable.icon_arrow_down_gray);
    }

    private void showPopup() {
        // -1 is MATCH_PARENT for width and height, so the popup covers the screen.
        popupWindow = new PopupWindow(popupContent, -1, -1, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_up_down_fast);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;
            }
        });
        LogUtils.logError(TAG, "show popwindow:\u3000" + System.currentTimeMillis());
    }

    public void show() {
        showPopup();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popwindow_date_bottom_layout:
            case R.id.select_date_cancel:
                // Reopening through show() reuses the picker's existing window and selection
                // without reloading days.
                popupWindow.dismiss();
                datePicker.show();
                break;
            case R.id.popwindow_date_next_step:
                // Same extras as the picker's next step; title+"" always puts a String, giving
                // "null" when title is null.
                Intent intent = new Intent(context, EditOrderActivity.class);
                intent.putExtra("ApartmentDetailDTO", apartment);
                intent.putExtra("checkInDate", checkInDate);
                intent.putExtra("checkOutDate", checkOutDate);
                intent.putExtra("payPrice", (int)priceInfo.getPayTotalPrice());
                intent.putExtra("title", title+"");
                context.startActivity(intent);
                popupWindow.dismiss();
                break;
        }
    }
}
