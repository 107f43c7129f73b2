/*
 * Fills one coupon card in a list row from a CouponEntity: the selection circle, the card's outer
 * margins, the expiry countdown, the amount, rule text, validity range, name and background
 * colour. selectMode controls only the circle. couponType picks the colour scheme and can hide the
 * countdown again. Position compared with couponSize decides the bottom margin. The Context is
 * used only for dp conversion and drawable lookup, so a binder can be built per bind call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.returndto.CouponEntity;

import java.util.Date;

public class CouponItemBinder {
    private Context context;

    public CouponItemBinder(Context context) {
        this.context = context;
    }

    public void bindView(HeaderFooterAdapter.ItemHolder holder, CouponEntity entity,int couponSize,int position, int selectMode, int couponType) {
        TextView tv_coupons_number = (TextView) holder.findView(R.id.tv_coupons_number);
        TextView coupon_limit_day = (TextView) holder.findView(R.id.coupon_dead_line);
        TextView tv_coupon_rule = (TextView) holder.findView(R.id.tv_coupon_rule);
        TextView tv_coupon_name = (TextView) holder.findView(R.id.tv_coupon_name);
        TextView tv_coupon_date = (TextView) holder.findView(R.id.tv_coupon_date);
        LinearLayout item_coupons_outdate = (LinearLayout) holder.findView(R.id.item_coupons_outdate);
        TextView coupons_list_rmb = (TextView) holder.findView(R.id.coupons_list_rmb);
        ImageView coupons_arrow = (ImageView) holder.findView(R.id.coupons_arrow);
        LinearLayout coupons_background = (LinearLayout) holder.findView(R.id.coupons_background);
        // With selectMode 1 the circle shows the checked or unchecked drawable according to
        // entity.getIsCheck(); any other mode hides it.
        if (selectMode == 1 && entity.getIsCheck()) {
            coupons_arrow.setVisibility(View.VISIBLE);
            coupons_arrow.setBackgroundResource(R.drawable.circle_selected);
        } else if (selectMode == 1 && !entity.getIsCheck()) {
            coupons_arrow.setVisibility(View.VISIBLE);
            coupons_arrow.setBackgroundResource(R.drawable.coupon_circle_gray);
        } else if (selectMode == 2) {
            coupons_arrow.setVisibility(View.GONE);
        } else {
            coupons_arrow.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only position couponSize-1 keeps a 5dp bottom margin; the others get 0, so with 5dp top
        // margins the cards sit 5dp apart. Example: couponSize 3 gives only position 2 the bottom
        // margin.
        if(position==couponSize-1){
            layoutParams.setMargins(AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5));
        }else {
            layoutParams.setMargins(AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 5), AppUtils.dpToPx(context, 0));
        }
        coupons_background.setLayoutParams(layoutParams);
        // expire_day 1 to 7 shows the day count, e.g. 3 gives "3天后到期". Above 7 or negative, the
        // label is made INVISIBLE, so it keeps its space.
        if (entity.getExpire_day() > 0 && entity.getExpire_day() < 8) {
            coupon_limit_day.setVisibility(View.VISIBLE);
            coupon_limit_day.setText(entity.getExpire_day() + "天后到期");
        } else if (entity.getExpire_day() >= 0 && entity.getExpire_day() <= 7) {
            if (entity.getExpire_day() == 0) {
                coupon_limit_day.setVisibility(View.VISIBLE);
                coupon_limit_day.setText("今日到期");
            }
        } else {
            coupon_limit_day.setVisibility(View.INVISIBLE);
        }
        // A zero amount shows "免费" and hides the currency sign. Otherwise the sign is shown and
        // the amount is cast to int for display.
        if(entity.getMoney()==0){
            tv_coupons_number.setText("免费");
            coupons_list_rmb.setVisibility(View.GONE);
        }else{
            coupons_list_rmb.setVisibility(View.VISIBLE);
            tv_coupons_number.setText(""+(int)entity.getMoney());
        }

        tv_coupon_rule.setText(entity.getSub_title());

        String beginTime = entity.getBegin_time();
        String endTime = entity.getEnd_time();

        // Both ends are parsed and re-formatted with style 1, then joined by "至" into one range
        // text.
        Date endDate = AppUtils.parseDateTime(endTime);
        Date beginDate = AppUtils.parseDateTime(beginTime);
        String endTimes = AppUtils.formatDateByStyle(1, endDate);
        tv_coupon_date.setText(AppUtils.formatDateByStyle(1, beginDate) + "至" + endTimes);
        tv_coupon_name.setText(entity.getName());
        // This runs after the countdown label was set, so cases 2 and 3 hide that label whatever
        // expire_day was. item_coupons_outdate is hidden in every case.
        switch (couponType) {
            case 1://可使用
                item_coupons_outdate.setVisibility(View.GONE);
                // Usable coupons are coloured by entity type: TYPE_PREFRENTIAL yellow,
                // TYPE_EXPERIENCE green, any other type red.
                switch (entity.getType()) {
                    case CouponEntity.TYPE_PREFRENTIAL:
                        coupons_background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_yellow));
                        break;
                    case CouponEntity.TYPE_EXPERIENCE:
                        coupons_background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_green));
                        break;
                    default:
                        coupons_background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_red));
                        break;
                }


                break;
            case 2://已使用
            case 3://已过期
                item_coupons_outdate.setVisibility(View.GONE);
                coupon_limit_day.setVisibility(View.INVISIBLE);
                coupons_background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_gray));
                break;
            // A couponType outside 1 to 3 gets the gray card but keeps the countdown label as set
            // above.
            default:
                item_coupons_outdate.setVisibility(View.GONE);
                coupons_background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_gray));
                break;
        }
    }

}
