/*
 * Coupon record that Android components pass to each other through a Parcel, with plain getters
 * and setters for each field. writeToParcel and the Parcel constructor form one wire format and
 * must stay in lockstep, and CREATOR is how the framework rebuilds an instance from it. The
 * IsCheck flag travels in the parcel along with the server-style fields.
 */
package com.lansator.apps.client.returndto;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponEntity implements Parcelable {


    /**
     * Two groups of int codes: TYPE_PREFRENTIAL to TYPE_EXPERIENCE run from 1 to 5, and
     * TYPE_RECEIVE to TYPE_INVALID run from 1 to 3. A value such as 2 therefore matches both
     * TYPE_OWNER and TYPE_USED, and its meaning depends on which group the caller compares it
     * with; nothing in this class compares against either group.
     */
    public static final int TYPE_PREFRENTIAL=1;
    public static final int TYPE_OWNER=2;
    public static final int TYPE_OWNER_ELEC=3;
    public static final int TYPE_STAFF=4;
    public static final int TYPE_EXPERIENCE=5;
    public static final int  TYPE_RECEIVE=1;
    public static final int  TYPE_USED=2;
    public static final int  TYPE_INVALID=3;

    private boolean IsCheck;//标记是否是优添加的标志

    private int coupon_id;//优惠券id
    private String batch_no;//优惠券批号
    private String coupon_type_name;//优惠名称
    private String sub_title;//优惠券名称
    private int type;
    private double money;//优惠券面额
    private String introduction;//使用说明
    private int coupon_issue_id; //优惠批发id
    private String  issue_batch_no;// 当前批发批号
    private int  coupon_item_id;//优惠券子id
    private String  code;//优惠券子号
    private String  begin_time;//开始时间
    private String  end_time;//结束时间
    private int  expire_day;//截止领取日期(距当前)


    public int getCoupon_id() {
        return coupon_id;
    }

    public String getBatch_no() {
        return batch_no;
    }

    /**
     * The name accessors read and write coupon_type_name, not sub_title, so getName and
     * getSub_title return different strings.
     */
    public String getName() {
        return coupon_type_name;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getCoupon_issue_id() {
        return coupon_issue_id;
    }

    public String getIssue_batch_no() {
        return issue_batch_no;
    }

    public int getCoupon_item_id() {
        return coupon_item_id;
    }

    public String getCode() {
        return code;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getExpire_day() {
        return expire_day;
    }


    public boolean getIsCheck() {
        return IsCheck;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public void setName(String name) {
        this.coupon_type_name = name;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setCoupon_issue_id(int coupon_issue_id) {
        this.coupon_issue_id = coupon_issue_id;
    }

    public void setIssue_batch_no(String issue_batch_no) {
        this.issue_batch_no = issue_batch_no;
    }

    public void setCoupon_item_id(int coupon_item_id) {
        this.coupon_item_id = coupon_item_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExpire_day(int expire_day) {
        this.expire_day = expire_day;
    }



    public void setIsCheck(boolean check) {
        this.IsCheck = check;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<CouponEntity> CREATOR = new Creator<CouponEntity>() {
        @Override
        public CouponEntity[] newArray(int size) {
            return new CouponEntity[size];
        }

        @Override
        public CouponEntity createFromParcel(Parcel in) {
            return new CouponEntity(in);
        }

    };


    /**
     * Returning 0 declares that none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen data fields and then IsCheck as one byte, 1 for true and 0 for false. A
     * Parcel has no field names, so this order is the format: the Parcel constructor must read the
     * same types in the same order, or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coupon_id);
        dest.writeString(batch_no);
        dest.writeString(coupon_type_name);
        dest.writeString(sub_title);
        dest.writeInt(type);
        dest.writeDouble(money);
         dest.writeString(introduction);
        dest.writeInt(coupon_issue_id);
        dest.writeString(issue_batch_no);
        dest.writeInt(coupon_item_id);
        dest.writeString(code);
        dest.writeString(begin_time);
        dest.writeString(end_time);
        dest.writeInt(expire_day);
        dest.writeByte((byte) (IsCheck ?1:0));
    }

    /**
     * Mirror of writeToParcel. Reading, for example, a readString where a writeInt was stored
     * shifts the cursor for every field after it, so a new field must be added at the same
     * position in both methods.
     */
    public  CouponEntity(Parcel parcel)
    {
        coupon_id=parcel.readInt();
        batch_no=parcel.readString();
        coupon_type_name=parcel.readString();
        sub_title=parcel.readString();
        type=parcel.readInt();
        money=parcel.readDouble();
        introduction=parcel.readString();
        coupon_issue_id=parcel.readInt();
        issue_batch_no=parcel.readString();
        coupon_item_id=parcel.readInt();
        code=parcel.readString();
        begin_time=parcel.readString();
        end_time=parcel.readString();
        expire_day=parcel.readInt();
        // Any nonzero byte reads back as true, which matches the 1 written for a true IsCheck.
        IsCheck=parcel.readByte()!=0;
    }
    /**
     * The no-arg constructor leaves the ints at 0, money at 0.0, the strings null and IsCheck
     * false, for code that fills the object through setters.
     */
    public CouponEntity() {
    }



}
