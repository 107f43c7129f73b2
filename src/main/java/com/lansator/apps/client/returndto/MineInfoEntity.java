/*
 * Profile summary response that extends BaseData with one MineInfo payload: level, an
 * expired-coupon flag, an avatar url, a nickname, three order counters and a coupon count. Most
 * accessor names differ from the field names they touch, so the mappings noted below are what
 * connect the two.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class MineInfoEntity extends BaseData implements Serializable{

    MineInfo data;


    /**
     * Read through getMineInfo but written through setData; both methods use the same data field.
     */
    public MineInfo getMineInfo()
    {
        return data;
    }

    public  void setData(MineInfo data)
    {
        this.data=data;
    }
    /**
     * Inner (non-static) class, so each MineInfo is tied to an enclosing MineInfoEntity, and Java
     * serialization of a MineInfo writes that enclosing object as well.
     */
    public class MineInfo implements Serializable
    {
        private int level;
        private boolean have_expired_coupon;//是否有过期的优惠券
        private String user_header;
        private String user_nick;
        private int order_count_no_pay;
        private int order_count_wait_checkin;
        private int order_count_wait_comment;
        private int coupon_count;

        public int getLevel() {
            return level;
        }

        public  void setLevel(int level)
        {
            this.level=level;
        }
        /**
         * isExpired and setExpired read and write have_expired_coupon.
         */
        public boolean isExpired()
        {
            return have_expired_coupon;
        }
        public  void setExpired(boolean expired)
        {
            this.have_expired_coupon=expired;
        }
        /**
         * Name mapping for the accessors that follow: UnPay is order_count_no_pay, WaitCheckIn is
         * order_count_wait_checkin, NoComment is order_count_wait_comment, NickName is user_nick,
         * FigureUrl is user_header and CouponCount is coupon_count.
         */
        public void setUnPay(int pay)
        {
            this.order_count_no_pay=pay;
        }
        public void setWaitCheckIn(int checkin)
        {
            this.order_count_wait_checkin=checkin;
        }
        public void setNoComment(int noComment)
        {
            this.order_count_wait_comment=noComment;
        }
        public void setNickName(String nickName)
        {
            this.user_nick=nickName;
        }
        public  void setFigureUrl(String url)
        {
            this.user_header=url;
        }
        public void setCouponCount(int count)
        {
            this.coupon_count=count;
        }
        public int getUnPay()
        {
            return order_count_no_pay;
        }
        public int getWaitCheckIn()
        {
            return order_count_wait_checkin;
        }
        public int getNoComment()
        {
            return order_count_wait_comment;
        }
        public String getNickName()
        {
            return user_nick;
        }
        public  String getFigureUrl()
        {
            return  user_header;
        }
        public int getCouponCount()
        {
            return  coupon_count;
        }
    }
}
