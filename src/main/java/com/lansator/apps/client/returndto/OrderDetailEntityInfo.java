/*
 * Order detail record that extends OrderEntityInfo with map location, address and contact fields,
 * listed and coupon prices, customer details and cancellation data. Every value is stored as
 * given, and nothing is derived; for example, no final price is computed from total_price and
 * coupon_price.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class OrderDetailEntityInfo extends OrderEntityInfo implements Serializable {

    /**
     * apartment_map_type is an int whose codes are not interpreted here. Longitude and latitude
     * are kept as raw doubles with no range check.
     */
    private int apartment_map_type;//地图类型
    private double apartment_longitude;//经度
    private double apartment_latitude;//纬度
    private String apartment_address;//园区地址
    private String apartment_contact_telephone;//园区联系电话
    /**
     * total_price and coupon_price are independent doubles, and nothing here checks that the
     * coupon amount is at most the total.
     */
    private double total_price; //标价
    private double coupon_price;//优惠钱
    private String customer_name;//姓名
    private String customer_phone;//电话
    private boolean is_cancelable;//是否可取消
    /**
     * last_cancel_time is a plain string that nothing here parses or compares. is_cancelable is
     * set separately, so the two can disagree unless whoever fills them keeps them in step.
     */
    private String last_cancel_time;

    public void setLast_cancel_time(String last_cancel_time) {
        this.last_cancel_time = last_cancel_time;
    }

    public void setIs_cancelable(boolean is_cancelable) {
        this.is_cancelable = is_cancelable;
    }

    public String getLast_cancel_time() {
        return last_cancel_time;
    }

    /**
     * The accessor keeps the field's own name, is_cancelable(), rather than adding an is or get
     * prefix, so callers must use exactly that name.
     */
    public boolean is_cancelable() {
        return is_cancelable;
    }

    public int getApartment_map_type() {
        return apartment_map_type;
    }

    public void setApartment_map_type(int apartment_map_type) {
        this.apartment_map_type = apartment_map_type;
    }

    public String getApartment_address() {
        return apartment_address;
    }

    public void setApartment_address(String apartment_address) {
        this.apartment_address = apartment_address;
    }

    public String getApartment_contact_telephone() {
        return apartment_contact_telephone;
    }

    public void setApartment_contact_telephone(String apartment_contact_telephone) {
        this.apartment_contact_telephone = apartment_contact_telephone;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(double coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }


    public double getApartment_longitude() {
        return apartment_longitude;
    }

    public void setApartment_longitude(double apartment_longitude) {
        this.apartment_longitude = apartment_longitude;
    }

    public double getApartment_latitude() {
        return apartment_latitude;
    }

    public void setApartment_latitude(double apartment_latitude) {
        this.apartment_latitude = apartment_latitude;
    }

}
