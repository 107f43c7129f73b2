/*
 * Per-date calendar entry holding a date string, a price, a booking flag and a preferential-price
 * flag. The accessors expose these under other names: getLowPrice, getEffectiveDate and getStatus.
 */
package com.lansator.apps.client.returndto;

import unnamed.LogUtils;

public class DateEntity {

    private String date;

    private float price;

    private int is_full_booked;

    /**
     * True only when is_preferential_price is exactly 1; 0 or any other value gives false.
     */
    public boolean isFavorable(){
        return this.is_preferential_price==1;
    }

    private int is_preferential_price;//1:低价颜色差异显示

    public float getLowPrice() {
        return price;
    }

    public void setEffectiveDate(String date) {
        this.date = date;
    }

    public void setStatus(int is_full_booked) {
        this.is_full_booked = is_full_booked;
    }


    public String getEffectiveDate() {
        return date;
    }

    /**
     * Inverts the stored flag on the way out: is_full_booked 0 returns 1, 1 returns 0, and any
     * other value, such as 2, is returned unchanged. setStatus stores its argument without
     * inverting it, so setStatus(1) followed by getStatus() gives 0. Each call also writes an
     * error-level log line.
     */
    public int getStatus() {
        LogUtils.logError("data",is_full_booked+"full");
        if(is_full_booked==0){
            return 1;
        }else if(is_full_booked==1){
            return 0;
        }
        return is_full_booked;
    }
}
