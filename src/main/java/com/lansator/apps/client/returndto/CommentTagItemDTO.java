/*
 * Serializable tag summary with a name, a click count and a sort order, used as the element type
 * of the tag list in CommentListBaseDTO.Data; unlike CommentTag it carries no id.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class CommentTagItemDTO implements Serializable{

    private String Name;
    private int ClickNum;
    private int SortOrder;

    public void setName(String name) {
        Name = name;
    }

    public void setClickNum(int clickNum) {
        ClickNum = clickNum;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public String getName() {
        return Name;
    }

    public int getClickNum() {
        return ClickNum;
    }

    public int getSortOrder() {
        return SortOrder;
    }
}
