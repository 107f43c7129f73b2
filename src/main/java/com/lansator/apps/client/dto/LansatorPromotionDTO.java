/*
 * Serializable promotion record with title, city, header picture, hot order, audit state,
 * operator, praise count and a string of hotel ids; every field has a getter, and only the id,
 * title and header picture have setters.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class LansatorPromotionDTO implements Serializable {

    String o_PromotionID;
    String o_Title;
    String o_City_Id;
    String o_HeadPic;
    /**
     * The hot order is an int rank kept as given; nothing in this class sorts by it.
     */
    int o_HotOrder;
    boolean o_StateAudit;
    String o_OperatorId;
    String o_OperatorTime;
    int o_PromotionPraise;
    /**
     * The hotel ids are held in one string that the class neither splits nor parses, so callers
     * parse it themselves.
     */
    String o_HotelIds;
    public String getO_City_Id() {
        return o_City_Id;
    }

    public String getO_HeadPic() {
        return o_HeadPic;
    }

    public int getO_HotOrder() {
        return o_HotOrder;
    }

    public String getO_HotelIds() {
        return o_HotelIds;
    }

    public String getO_OperatorId() {
        return o_OperatorId;
    }

    public String getO_OperatorTime() {
        return o_OperatorTime;
    }

    public String getO_PromotionID() {
        return o_PromotionID;
    }

    public int getO_PromotionPraise() {
        return o_PromotionPraise;
    }

    public boolean isO_StateAudit() {
        return o_StateAudit;
    }

    public String getO_Title() {
        return o_Title;
    }

    public void setO_HeadPic(String o_HeadPic) {
        this.o_HeadPic = o_HeadPic;
    }

    public void setO_Title(String o_Title) {
        this.o_Title = o_Title;
    }

    public void setO_PromotionID(String o_PromotionID) {
        this.o_PromotionID = o_PromotionID;
    }
}
