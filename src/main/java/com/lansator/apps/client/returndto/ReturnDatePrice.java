/*
 * Holds a per-day price list and three totals in an inner DatePrice object on a BaseData subclass;
 * the outer class exposes that body only through getData.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ReturnDatePrice extends BaseData {
    /**
     * There is no setter, and the field is package-private, so outside this class only code in the
     * same package can assign it directly.
     */
    DatePrice data;

    public DatePrice getData() {
        return data;
    }

  public  class  DatePrice {
      List<DatePriceEntity> day_price_list;
        /**
         * The basic total is an int, while the standard and pay totals are floats.
         */
        int total_basic_price;
        float total_standard_price;
        float total_price;

        public int getTotal_basic_price() {
            return total_basic_price;
        }

        public void setTotal_basic_price(int total_basic_price) {
            this.total_basic_price = total_basic_price;
        }

        /**
         * The accessor names differ from the fields: getData and setData use day_price_list,
         * getStandardTotalPrice uses total_standard_price and getPayTotalPrice uses total_price.
         */
        public List<DatePriceEntity> getData() {
            return day_price_list;
        }

        public void setData(List<DatePriceEntity> day_price_list) {
            this.day_price_list = day_price_list;
        }

        public float getStandardTotalPrice() {
            return total_standard_price;
        }

        public void setStandardTotalPrice(float total_standard_price) {
            this.total_standard_price = total_standard_price;
        }

        public float getPayTotalPrice() {
            return total_price;
        }

        public void setPayTotalPrice(float total_price) {
            this.total_price = total_price;
        }
    }

}
