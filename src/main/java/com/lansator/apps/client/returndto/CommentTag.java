/*
 * Plain holder for one comment tag with snake_case fields: an id, a display name, a click count
 * and a sort position. No sorting or validation happens here; the int fields default to 0 and name
 * to null until set.
 */
package com.lansator.apps.client.returndto;

public class CommentTag{
    private int comment_tag_id;
    private String name;
    private int click_num;
    private int sort_order;
    public int getComment_tag_id() {
        return comment_tag_id;
    }
    public void setComment_tag_id(int comment_tag_id) {
        this.comment_tag_id = comment_tag_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getClick_num() {
        return click_num;
    }
    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }
    public int getSort_order() {
        return sort_order;
    }
    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

}
