/*
 * Keeps a like flag for each promotion in local preferences and drives the like icons, the counter
 * animation and the comment rows of the promotion screens. likePush and startAnimation both toggle
 * the flag and write it back, while isLike only reads it; all three set the icon on the given
 * view. startAnimation hands off to addAnimation, which floats a "+1" or "-1" label and then
 * changes the counter text. setCommentView fills one comment row and picks its avatar through
 * getImageResource.
 */
package com.lansator.apps.client.promotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansator.apps.client.R;
import com.lansator.apps.client.common.ViewHolder;
import com.lansator.apps.client.dto.LansatorPromotionDTO;
import com.lansator.apps.client.dto.PromotionCommentsDTO;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.LogUtil;
import unnamed.UserManager;

/**
 * Like state for each promotion is kept in the private "lansatorPushLike" preferences. The key is the
 * promotion id, or the user id + "_" + the promotion id when AppConfig.mode is 2. All methods must
 * build the key the same way, or they read different entries.
 */
public class LansatorPushLikeLogic {
    /**
     * Used for preferences, the current user and resources for the whole life of the object.
     */
    private Context _context;

    public LansatorPushLikeLogic(Context context) {
        this._context = context;
    }

    /**
     * Flips the stored like state, shows the matching icon on view (skipped when view is null) and
     * returns the new state.
     */
    public boolean likePush(String promotionId, ImageView view) {
        boolean isLike;
        SharedPreferences likeSP = _context.getSharedPreferences("lansatorPushLike", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = likeSP.edit();
        String key = AppConfig.mode == 2 ?
                UserManager.getInstance(_context).getUser().getUserId() + "_" + promotionId : promotionId;
        // A missing key reads as false, so the first call for a promotion stores true.
        isLike = !likeSP.getBoolean(key, false);
        if(isLike) {
            if(view != null)view.setImageResource(R.drawable.liked);

        } else {
            if(view != null)view.setImageResource(R.drawable.like);

        }
        // apply writes to disk in the background, but later reads on these preferences already see
        // the new value.
        editor.putBoolean(key, isLike);
        editor.apply();
        return isLike;
    }


    /**
     * Fills one comment row from holder: the author name, the URL-decoded text, the time formatted
     * as year年month月day日 hour:minute, an avatar and a "来自" label plus the source. The avatar step
     * needs the comment user id to parse as an integer.
     */
    public void setCommentView(ViewHolder holder, PromotionCommentsDTO dto){
        TextView view = holder.getView(R.id.item_promotion_comment_name);
        view.setText(dto.getO_CommentUserName());
        try {
            view = holder.getView(R.id.item_promotion_comment_content);
            String content = URLDecoder.decode(dto.getO_Comment(),"UTF-8");
            view.setText(content);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Date date = AppUtils.parseDateTime(dto.getO_CommentTime());
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault()).format(date);
        ImageView protrait = holder.getView(R.id.item_promotion_comment_protrait);
        protrait.setImageResource(getImageResource(dto));
        view = holder.getView(R.id.item_promotion_comment_time);
        view.setText(time);
        view = holder.getView(R.id.item_promotion_comment_phone);
        view.setText("来自"+dto.getO_CommentSouce());
    }
    /**
     * Picks one of the drawables named avatar_N from the promotion id plus the comment user id,
     * modulo 20, so a user keeps the same avatar within one promotion. For example, promotion 7
     * and user 45 give 52 % 20 = 12, which is avatar_12.
     */
    @SuppressWarnings("ResourceType")
    private int getImageResource( PromotionCommentsDTO dto){
        int protrait = (dto.getO_PromotionId()+Integer.parseInt(dto.getO_CommentUserId()))%20;
        return  _context.getResources().getIdentifier("avatar_"+protrait, "drawable",_context.getApplicationInfo().packageName);
    }

    /**
     * Reads the stored flag without changing it and shows the matching icon when view is not null.
     * The key is built exactly as in likePush, so both methods see the same entry.
     */
    public boolean isLike(String promotionId, ImageView view){
        boolean isLike;
        SharedPreferences likeSP = _context.getSharedPreferences("lansatorPushLike", Context.MODE_PRIVATE);
        promotionId = AppConfig.mode == 2 ?
                UserManager.getInstance(_context).getUser().getUserId() + "_" + promotionId : promotionId;

        isLike = likeSP.getBoolean(promotionId, false);
        LogUtil.log("isLike", isLike + promotionId);
        if(isLike) {
            if(view != null)view.setImageResource(R.drawable.liked);

        } else {
            if(view != null)view.setImageResource(R.drawable.like);

        }
        return  isLike;
    }
    /**
     * 切换点赞状态并启动相关动画
     */
    public void startAnimation(ImageView view, LansatorPromotionDTO dto, TextView likeNumber, TextView likeAdd1) {
        boolean isLike;
        SharedPreferences likeSP = _context.getSharedPreferences("lansatorPushLike", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = likeSP.edit();
        String promotionId = AppConfig.mode == 2 ?
                UserManager.getInstance(_context).getUser().getUserId() + "_" + dto.getO_PromotionID() : dto.getO_PromotionID();
        // Same toggle as likePush, but the counter animation moves by +1 on a new like and by -1
        // on an unlike, and nothing is returned.
        isLike = !likeSP.getBoolean(promotionId, false);
        LogUtil.log("like", promotionId + isLike);
        if(isLike) {
            if(view != null)view.setImageResource(R.drawable.liked);
            addAnimation(likeAdd1, likeNumber, 1);

        } else {
            if(view != null)view.setImageResource(R.drawable.like);
            addAnimation(likeAdd1, likeNumber, -1);
        }
        // The flag is saved right after the animation starts, while the counter text changes only
        // when the animation ends.
        editor.putBoolean(promotionId, isLike);
        editor.apply();
    }

    /**
     * 实际处理动画变化
     */
    private void addAnimation(final TextView likeAdd1, final TextView likeNumber, final int direction){
        // The label moves vertically from direction*100 pixels to -6 while it fades in over 500
        // ms. For +1 it rises from 100 px below; for -1 it drops from 100 px above.
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, direction*100f, Animation.ABSOLUTE, -6f
        );
        translateAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        // true makes the fade and the move share the set's interpolator.
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        if(direction == 1){
            likeAdd1.setText("+1");
        }else{
            likeAdd1.setText("-1");
        }
        likeAdd1.startAnimation(animationSet);
        likeAdd1.setVisibility(View.VISIBLE);
        // At the same time the counter fades out, so the old number disappears while the label
        // shows.
        alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(500);
        likeNumber.startAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                likeAdd1.setVisibility(View.GONE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                likeNumber.startAnimation(alphaAnimation);
                // The counter text must be a plain integer. For example, "12" with direction -1
                // becomes "11"; the label is hidden and the counter fades back in showing the new
                // number.
                likeNumber.setText("" + (Integer.parseInt(likeNumber.getText().toString())+direction));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
