/*
 * Carries one entry of an order list: trade code, payment deadline, order and apartment identity,
 * room-type name and id, stay dates, room count, paid price, display status, four room layout
 * counts and an image URL. It is a Serializable holder whose accessors read and write the fields
 * directly, with no validation. Field and accessor names use underscores, except the pair that
 * reads and writes last_pay_seconds.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class OrderEntityInfo implements Serializable {
    private String trade_code;
    private String last_pay_time;

    private int order_id;
    private String apartment_name;
    private String room_type_name;
    private int apartment_id;
    private int room_type_id;
    private String begin_date;
    private String end_date;
    private int room_count;
    /**
     * pay_price is a double here, unlike the float totals stored in OrderEntity.
     */
    private double pay_price;
    private int user_display_status;

    /**
     * Only bedroom, sitting room, kitchen and bathroom counts are kept; this class has no balcony
     * count.
     */
    private int bedroom_count; //卧室数量
    private int sitting_room_count; //客厅数量
    private int kitchen_count; //厨房数量
    private int bathroom_count; //卫生间数量
    private String image_url;


    /**
     * Holds a count of seconds that is only stored; nothing here counts it down or ties it to
     * last_pay_time, which stays a string.
     */
    private int last_pay_seconds;


    public String getTrade_code() {
        return trade_code;
    }

    public void setTrade_code(String trade_code) {
        this.trade_code = trade_code;
    }

    public String getLast_pay_time() {
        return last_pay_time;
    }

    public void setLast_pay_time(String last_pay_time) {
        this.last_pay_time = last_pay_time;
    }

    /**
     * The accessor name LastPaySecond differs from the field name last_pay_seconds. Bean-style
     * tools therefore see a property named lastPaySecond, while anything working on fields
     * directly sees last_pay_seconds.
     */
    public int getLastPaySecond() {
        return last_pay_seconds;
    }

    public void setLastPaySecond(int last_pay_seconds) {
        this.last_pay_seconds = last_pay_seconds;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getApartment_name() {
        return apartment_name;
    }

    public void setApartment_name(String apartment_name) {
        this.apartment_name = apartment_name;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public int getApartment_id() {
        return apartment_id;
    }

    public void setApartment_id(int apartment_id) {
        this.apartment_id = apartment_id;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public void setRoom_type_id(int room_type_id) {
        this.room_type_id = room_type_id;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public double getPay_price() {
        return pay_price;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public int getUser_display_status() {
        return user_display_status;
    }

    public void setUser_display_status(int user_display_status) {
        this.user_display_status = user_display_status;
    }

    public int getBedroom_count() {
        return bedroom_count;
    }

    public void setBedroom_count(int bedroom_count) {
        this.bedroom_count = bedroom_count;
    }

    public int getSitting_room_count() {
        return sitting_room_count;
    }

    public void setSitting_room_count(int sitting_room_count) {
        this.sitting_room_count = sitting_room_count;
    }

    public int getKitchen_count() {
        return kitchen_count;
    }

    public void setKitchen_count(int kitchen_count) {
        this.kitchen_count = kitchen_count;
    }

    public int getBathroom_count() {
        return bathroom_count;
    }

    public void setBathroom_count(int bathroom_count) {
        this.bathroom_count = bathroom_count;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
