/*
 * Binds a list of coupons to list rows and reuses row views through a holder stored in each view's
 * tag. Each getView call must reset every view it touches, because a recycled row still carries
 * the previous coupon's state. selectMode decides whether a selection circle appears beside the
 * coupon, and the days left until expiry decide the deadline badge. listType decides the
 * background: type 1 colours rows by coupon type, and every other value draws them gray. The
 * context must be an Activity, since rows are inflated through its layout inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.CouponEntity;

import java.util.Date;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponAdapter extends BaseAdapter {
    private List<CouponEntity> coupons;
    private Context context;
    /**
     * With 1, rows are coloured by coupon type; 2, 3 and any other value draw gray rows.
     */
    private int listType;
    /**
     * 选择模式，为1时显示是否选中的圆圈
     */
    private int selectMode;

    /**
     * The list is kept by reference, so changes to it appear after notifyDataSetChanged. It must
     * not be null, because getCount reads its size.
     */
    public CouponAdapter(Context context, List<CouponEntity> coupons, int selectMode, int listType) {
        this.coupons = coupons;
        this.context = context;
        this.selectMode = selectMode;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtils.logError("position", position+ "list position");
        final CouponEntity entity = coupons.get(position);
        ViewHolder2 bViewHolder = null;
        if (convertView == null) {//convertView 可以理解为重用的View，只需要第一次创建，之后可以反复使用
            bViewHolder = new ViewHolder2();
            // Passing the parent with false gives the row the list's layout params without
            // attaching it twice.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_listview_coupons, parent, false);
            bViewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_coupons_number);
            bViewHolder.ruleText = (TextView) convertView.findViewById(R.id.tv_coupon_rule);
            bViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_coupon_name);
            bViewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_coupon_date);
            bViewHolder.outdateLayout = (LinearLayout) convertView.findViewById(R.id.item_coupons_outdate);
            bViewHolder.rmbText = (TextView) convertView.findViewById(R.id.coupons_list_rmb);
            bViewHolder.backgroundLayout = (LinearLayout) convertView.findViewById(R.id.coupons_background);
            bViewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.coupons_arrow);
            bViewHolder.deadLineText = (TextView) convertView.findViewById(R.id.coupon_dead_line);
            convertView.setTag(bViewHolder);
        } else {//复用从convertView传进来的布局,找到对应的ViewHolder
            bViewHolder = (ViewHolder2) convertView.getTag();
        }
        // In select mode the circle image follows the entity's checked flag, so toggling
        // getIsCheck and refreshing the adapter redraws the choice.
        if (selectMode == 1 && entity.getIsCheck()) {//选中状态
            bViewHolder.arrowImage.setVisibility(View.VISIBLE);
            bViewHolder.arrowImage.setImageResource(R.drawable.circle_selected);
        } else if (selectMode == 1 && !entity.getIsCheck()) {//没有被选中
            bViewHolder.arrowImage.setVisibility(View.VISIBLE);
            bViewHolder.arrowImage.setImageResource(R.drawable.coupon_circle_gray);
        } else if (selectMode == 2) {
            bViewHolder.arrowImage.setVisibility(View.GONE);
            bViewHolder.arrowImage.setImageResource(R.drawable.icon_arrow_right_gray_small);
            bViewHolder.arrowImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            bViewHolder.arrowImage.setVisibility(View.GONE);
        }
        // An expiry of 3 shows "3". Values of 8 or more, and any negative value, fall through to
        // the last branch, which hides the badge.
        if (entity.getExpire_day() > 0 && entity.getExpire_day() < 8) {//距离过期时间小于或等于7天

            bViewHolder.deadLineText.setVisibility(View.VISIBLE);
            bViewHolder.deadLineText.setText(entity.getExpire_day() + "");
        } else if (entity.getExpire_day() >= 0 && entity.getExpire_day() <= 7) {
            if (entity.getExpire_day() == 0) {//距离过期时间为0天
                bViewHolder.deadLineText.setVisibility(View.VISIBLE);
                bViewHolder.deadLineText.setText("");
            }
        } else {//距离过期时间超过7天
            bViewHolder.deadLineText.setVisibility(View.INVISIBLE);
        }

        // Money is compared with exactly zero. Any other amount is truncated to an int, so 12.9
        // shows as 12, and the currency symbol is shown with it.
        if (entity.getMoney()== 0) {
            bViewHolder.numberText.setText("");
            bViewHolder.rmbText.setVisibility(View.GONE);
        } else {
            bViewHolder.rmbText.setVisibility(View.VISIBLE);
            bViewHolder.numberText.setText("" + (int) entity.getMoney());
        }
        bViewHolder.ruleText.setText(entity.getSub_title());
        // Both times are parsed and formatted in style 1, then joined with nothing between them.
        Date endDate = AppUtils.parseDateTime(entity.getEnd_time());
        Date beginDate = AppUtils.parseDateTime(entity.getBegin_time());
        String endText = AppUtils.formatDateByStyle(1, endDate);
        String beginText = AppUtils.formatDateByStyle(1, beginDate);
        bViewHolder.dateText.setText(beginText + "" + endText);
        bViewHolder.nameText.setText(entity.getName());

        switch (listType) {
            case 1:
                bViewHolder.outdateLayout.setVisibility(View.GONE);
                // Coupon types without a case of their own fall back to the red background.
                switch (coupons.get(position).getType()) {
                    case CouponEntity.TYPE_PREFRENTIAL:
                        bViewHolder.backgroundLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_yellow));
                        break;
                    case CouponEntity.TYPE_EXPERIENCE:
                        bViewHolder.backgroundLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_green));
                        break;
                    default:
                        bViewHolder.backgroundLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_red));
                        break;
                }
                break;
            case 2:
            case 3:
                bViewHolder.outdateLayout.setVisibility(View.GONE);
                // List types 2 and 3 always hide the deadline badge, overriding the expiry rule
                // above.
                bViewHolder.deadLineText.setVisibility(View.INVISIBLE);
                bViewHolder.backgroundLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_gray));
                if (position > 0&&listType==1) {
                    bViewHolder.outdateLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                bViewHolder.outdateLayout.setVisibility(View.GONE);
                bViewHolder.backgroundLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_gray));
                if (position > 0&&listType==1) {
                    bViewHolder.outdateLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
        return convertView;
    }


    /**
     * 列表项的控件缓存
     */
    static class ViewHolder2 {
        TextView numberText;
        TextView ruleText;
        TextView dateText;
        TextView nameText;
        LinearLayout outdateLayout;
        TextView rmbText;
        LinearLayout backgroundLayout;
        ImageView arrowImage;
        TextView deadLineText;

        /**
         * A nested class's private constructor is still reachable from the enclosing adapter, so
         * only the adapter creates holders.
         */
        private ViewHolder2() {}
    }
}
