/*
 * Serializable parameter bundle of check-in and check-out strings, hotel and room ids and a bitmap
 * URL, each with a getter and a setter.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class HouseParamsDTO implements Serializable {

	String Check_in;
    String Check_out;
    /**
     * The ids are ints here, whereas HouseinfoDTO keeps hotel_id and room_id as strings, so moving
     * values between the two needs parsing.
     */
    int Hotel_id;
    int Room_id;
    String bitmapUrl;

    public String getCheck_in() {
        return Check_in;
    }

    public String getCheck_out() {
        return Check_out;
    }

    public int getHotel_id() {
        return Hotel_id;
    }

    public void setHotel_id(int hotel_id) {
        Hotel_id = hotel_id;
    }

    public int getRoom_id() {
        return Room_id;
    }

    public void setRoom_id(int room_id) {
        Room_id = room_id;
    }

    public void setCheck_in(String check_in) {
        Check_in = check_in;
    }

    public void setCheck_out(String check_out) {
        Check_out = check_out;
    }

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }
}
