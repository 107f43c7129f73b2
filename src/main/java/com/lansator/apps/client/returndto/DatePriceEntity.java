/*
 * Per-date price row holding a date, standard and preferential names with their prices, and an int
 * basic_price. The class only stores values and reports them back under camel-case accessor names.
 */
package com.lansator.apps.client.returndto;

public class DatePriceEntity {

    private String date;
    private String StandardName;
    private String PreferentialName;
    private int basic_price;
    private float standard_price;
    private float preferential_price;


    /**
     * basic_price stays an int with no float counterpart, and nothing here relates it to the
     * standard or preferential price.
     */
    public int getBasic_price() {
        return basic_price;
    }

    public void setBasic_price(int basic_price) {
        this.basic_price = basic_price;
    }
    public void setEffectiveDate(String date) {
         this.date = date;
    }
    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public void setPreferentialName(String preferentialName) {
        PreferentialName = preferentialName;
    }

    /**
     * Both price setters take an int and widen it into a float field. After setStandardPrice(199),
     * getStandardPrice returns 199.0, and no fractional price can be passed in through these
     * setters.
     */
    public void setStandardPrice(int standardPrice) {
        standard_price = standardPrice;
    }

    public void setPreferentialPrice(int preferentialPrice) {
        preferential_price = preferentialPrice;
    }
    public String getEffectiveDate() {

        return date;
    }

    public String getStandardName() {
        return StandardName;
    }

    public String getPreferentialName() {
        return PreferentialName;
    }

    public float getStandardPrice() {
        return standard_price;
    }

    public float getPreferentialPrice() {
        return preferential_price;
    }

}
