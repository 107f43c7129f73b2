/*
 * Serializable bundle of lookup parameters carried as one object: a show-test flag, city,
 * apartment, room and excluded room-type ids, check-in and check-out strings, and a bitmap url.
 * Every field is package-private, so same-package code can also read and write the fields without
 * going through the accessors.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class HouseParamsDTO implements  Serializable{


    int isShowTest;
    int city_id;
    int apartment_id;
    int Room_id;
    int exclude_room_type_id;

    /**
     * Check_in and Check_out are free-form strings; no format, and no ordering between the two
     * dates, is checked here.
     */
    String Check_in;
    String Check_out;



    public int getIsShowTest() {
        return isShowTest;
    }

    public void setIsShowTest(int isShowTest) {
        this.isShowTest = isShowTest;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setApartment_id(int apartment_id) {
        this.apartment_id = apartment_id;
    }

    public void setExclude_room_type_id(int exclude_room_type_id) {
        this.exclude_room_type_id = exclude_room_type_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getApartment_id() {
        return apartment_id;
    }

    public int getExclude_room_type_id() {
        return exclude_room_type_id;
    }

    public String getCheck_in() {
        return Check_in;
    }

    public String getCheck_out() {
        return Check_out;
    }

    public int getRoom_id() {
        return Room_id;
    }

    public void setRoom_id(int roomId) {
        this.Room_id = roomId;
    }

    public void setCheck_in(String checkInDate) {
        this.Check_in = checkInDate;
    }

    public void setCheck_out(String checkOutDate) {
        this.Check_out = checkOutDate;
    }






    /**
     * Declared after the methods but an ordinary instance field like the others; it stays null
     * until setBitmapUrl is called.
     */
    String bitmapUrl;

    public String getBitmapUrl() {
        return bitmapUrl;
    }

    public void setBitmapUrl(String bitmapUrl) {
        this.bitmapUrl = bitmapUrl;
    }
}
