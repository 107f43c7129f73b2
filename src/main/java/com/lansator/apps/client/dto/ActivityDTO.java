/*
 * Read-only serializable record of one activity: package-private fields with getters only, so
 * values are set by code in this package or by reflection. Times stay strings and are never parsed
 * here.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ActivityDTO implements Serializable {
    int id;
    String title;
    /**
     * The capital C makes Class a legal field name; getActivityClass returns it.
     */
    ActivityClassDTO Class;
    ClientDTO Client;
    String siteurl;
    String picurl;
    int sort;
    String ctime;
    String utime;
    /**
     * Exposed as isStatus; false is also the default when the field is never filled.
     */
    boolean status;
    String description;
    int praise;
    int taunt;
    int price;

    public int getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ActivityClassDTO getActivityClass() {
        return Class;
    }

    public ClientDTO getClient() {
        return Client;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getSort() {
        return sort;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    public boolean isStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public int getPraise() {
        return praise;
    }

    public int getTaunt() {
        return taunt;
    }
}
