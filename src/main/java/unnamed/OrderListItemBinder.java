/*
 * Fills one order list row from an OrderEntityInfo: the poster image, price label, button spacing,
 * texts, status icon, action buttons and, for unpaid orders, the remaining pay time. Button clicks
 * go through handleButtonClick. That method reads the entity's status at click time, so a row
 * switched to status 4 during binding behaves as cancelled. listType only changes the tracking
 * events; the buttons always use list style.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.MTACfg;
import com.lansator.apps.client.mine.order.EditCommentActivity;
import com.lansator.apps.client.mine.order.OrderPayActivity;
import com.lansator.apps.client.returndto.OrderEntityInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表 ItemView 绑定器：把一条 OrderEntityInfo 的数据填充到指定的 View 上。
 */
public class OrderListItemBinder {


    private static final String TAG = OrderListItemBinder.class.getSimpleName();
    private Context context;
    /**
     * handleButtonClick also compares listType with 5, and listType does not change the button
     * layout.
     */
    private int listType;// 0 = 全部订单，1 = 待支付列表
    private DisplayImageOptions options;
    public OrderListItemBinder(Context context, int listType) {
        this.context = context;
        this.listType = listType;
        // Poster options: a placeholder while loading, caching in memory and on disk, and
        // ARGB_8888 decoding.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_home_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * 绑定数据到 View
     *
     * @param holder ItemView 持有者
     * @param entity 订单数据
     */
    public void bindView(HeaderFooterAdapter.ItemHolder holder,
                         final OrderEntityInfo entity, int position) {
        // Child views are looked up on every bind rather than kept in the holder.
        View view = holder.getItemView();

        TextView tvHotelName = (TextView) view.findViewById(R.id.order_list_apartment_name);
        TextView tvOrderDetails = (TextView) view.findViewById(R.id.order_list_room_name);
        TextView itemOrderListCheckinDate = (TextView) view.findViewById(R.id.item_order_list_checkin_date);
        TextView itemOrderListCheckoutDate = (TextView) view.findViewById(R.id.item_order_list_checkout_date);
        TextView tvOrderTotal = (TextView) view.findViewById(R.id.item_order_list_total_price);
        ImageView poster = (ImageView) view.findViewById(R.id.item_order_list_hotel_image);
        ImageView iconOrderStatus = (ImageView) view.findViewById(R.id.order_list_order_type);
        TextView itemOrderRoomQuantity = (TextView) view.findViewById(R.id.item_order_room_quantity);
        TextView itemOrderRoomType = (TextView) view.findViewById(R.id.item_order_room_type);
        LinearLayout layoutBtns = (LinearLayout) view.findViewById(R.id.round_corner_btn);
        TextView tvLastTime = (TextView) view.findViewById(R.id.item_order_list_last_time);
        TextView btnLeft = (TextView) view.findViewById(R.id.item_order_list_left_btn);
        TextView btnRight = (TextView) view.findViewById(R.id.item_order_list_right_btn);

        // ===== 图片 =====
        poster.setImageResource(R.drawable.big_home_default);
        // The placeholder is set just before the load, so a reused row does not show the previous
        // order's poster while the new one arrives.
        ImageLoader.getInstance().displayImage(entity.getImage_url(), poster, options);

        // ===== 实付/已付 Label =====
        if (entity.getUser_display_status() == 4 ||
                entity.getUser_display_status() == 1) {
            ((TextView) view.findViewById(R.id.order_detail_price_fact_text)).setText("应付金额");
        } else {
            ((TextView) view.findViewById(R.id.order_detail_price_fact_text)).setText("已付金额");
        }

        // ===== 按钮区域间距 =====
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In list style only statuses 1 and 5 keep a visible button. They get 5 dp above and 10 dp
        // below the button row; other statuses get 10 dp above and none below.
        if (entity.getUser_display_status() == 1
                || entity.getUser_display_status() == 5) {
            linearParams.setMargins(AppUtils.dpToPx(context, 0), AppUtils.dpToPx(context, 5),
                    AppUtils.dpToPx(context, 0), AppUtils.dpToPx(context, 10));
        } else {
            linearParams.setMargins(AppUtils.dpToPx(context, 0), AppUtils.dpToPx(context, 10),
                    AppUtils.dpToPx(context, 0), AppUtils.dpToPx(context, 0));
        }
        layoutBtns.setLayoutParams(linearParams);

        // ===== 填充文本 =====
        tvOrderDetails.setText(entity.getRoom_type_name());
        tvHotelName.setText(entity.getApartment_name());
        // A null date clears the view's text.
        if (entity.getBegin_date() != null) {
            itemOrderListCheckinDate.setText(entity.getBegin_date());
        } else {
            itemOrderListCheckinDate.setText("");
        }
        if (entity.getEnd_date() != null) {
            itemOrderListCheckoutDate.setText(entity.getEnd_date());
        } else {
            itemOrderListCheckoutDate.setText("");
        }
        // The price is cast to int before display, dropping any fraction.
        tvOrderTotal.setText((int) entity.getPay_price() + "");
        itemOrderRoomQuantity.setText("房间数量：" + entity.getRoom_count() + "套");
        itemOrderRoomType.setText(formatRoomSummary(entity));

        // ===== 订单状态图标 =====
        iconOrderStatus.setBackgroundResource(OrderActionUtil.drawableForStatus(entity.getUser_display_status()));

        // ===== 按钮状态和点击 =====
        OrderActionUtil.applyStatusButtons(context, 1, entity.getUser_display_status(), btnLeft, btnRight);
        // Buttons always use list style 1, whatever this binder's listType is, and the left view
        // receives the center-button settings. The listeners are replaced on each bind and capture
        // this row's entity, so a recycled row does not act on its old order.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonClick(true, entity);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonClick(false, entity);
            }
        });



        // ===== 倒计时（待支付） =====
        if (entity.getUser_display_status() == 1) {
            view.findViewById(R.id.item_order_list_countdown).setVisibility(View.VISIBLE);
            // An unpaid order with no seconds left is turned into status 4 on the entity itself.
            // The pay button and countdown are hidden, the icon is redrawn, and later clicks
            // follow the status-4 branch. The price label needs no change because statuses 1 and 4
            // share it.
            if (entity.getLastPaySecond() <= 0) {
                btnRight.setVisibility(View.GONE);
                view.findViewById(R.id.item_order_list_countdown).setVisibility(View.GONE);
                entity.setUser_display_status(4);
                iconOrderStatus.setBackgroundResource(OrderActionUtil.drawableForStatus(entity.getUser_display_status()));
            } else {
                // The remaining time is static text set once per bind; it does not tick while the
                // row is shown.
                tvLastTime.setText(formatCountdown(entity.getLastPaySecond()));
            }
        } else {
            view.findViewById(R.id.item_order_list_countdown).setVisibility(View.GONE);
        }
    }

    /**
     * 格式化倒计时字符串
     */
    private String formatCountdown(int seconds) {
        // Whole minutes and leftover seconds; for example, 125 gives 2分5秒.
        return seconds / 60 + "分" + (seconds % 60) + "秒";
    }

    /**
     * 格式化房型摘要（X室X厅X厨）
     */
    private String formatRoomSummary(OrderEntityInfo entity) {
        // Counts of zero or below are skipped. Counts 2, 1 and 0 give 2室1厅, and all zeros give an
        // empty string.
        String text = "";
        text += entity.getBedroom_count() > 0 ? entity.getBedroom_count() + "室" : "";
        text += entity.getSitting_room_count() > 0 ? entity.getSitting_room_count() + "厅" : "";
        text += entity.getKitchen_count() > 0 ? entity.getKitchen_count() + "厨" : "";
        return text;
    }

    /**
     * 按钮点击处理
     *
     * @param isLeftButton true = 左边按钮，false = 右边按钮
     */
    private void handleButtonClick(boolean isLeftButton, final OrderEntityInfo entity) {
        // Only statuses 1, 4, 5 and 6 react; in list style statuses 2 and 3 hide both buttons
        // anyway. Status 1 opens payment from either button, since only one is visible. Pay and
        // review both start with request code 1.
        switch (entity.getUser_display_status()) {
            case 1: {
                Intent intent = new Intent(context, OrderPayActivity.class);
                intent.putExtra("OrderEntity", entity);
                ((Activity) context).startActivityForResult(intent, 1);
                // The first event depends on listType; the pending-list pay event below is counted
                // in every case.
                if (listType == 1) {
                    MTACfg.count(context, "待支付列表页面_立即支付");
                } else if (listType == 0) {
                    MTACfg.count(context, "全部订单列表页面_立即支付");
                }
                MTACfg.count(context, "待支付列表页面_立即支付");
                break;
            }
            case 5: {
                if (isLeftButton) {
                    // 去公寓
                    ApartmentUtils.openApartmentDetail(context, entity.getApartment_id(), entity.getRoom_type_id());
                } else {
                    // 去点评
                    Intent intent1 = new Intent(context, EditCommentActivity.class);
                    intent1.putExtra("OrderEntity", entity);
                    ((Activity) context).startActivityForResult(intent1, 1);
                    // Only list types 5 and 0 count a review event.
                    if (listType == 5) {
                        MTACfg.count(context, "待评价列表页面_立即评价");
                    } else if (listType == 0) {
                        MTACfg.count(context, "全部订单列表页面_立即评价");
                    }
                }
                break;
            }
            case 6: {
                ApartmentUtils.openApartmentDetail(context, entity.getApartment_id(), entity.getRoom_type_id());
                break;
            }
            case 4: {
                ApartmentUtils.openApartmentDetail(context, entity.getApartment_id(), entity.getRoom_type_id());
                break;
            }
        }
    }
}
