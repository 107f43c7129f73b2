/*
 * Serializable pair of counts, a total and a good-comment count, set in the constructor and
 * replaceable by setters; nothing checks that goodComment stays within total or that either count
 * is non-negative.
 */
package com.lansator.apps.client.apartment.detail;

import java.io.Serializable;

public class GoodCommentData implements Serializable {
    private int total;
    private int goodComment;

    public GoodCommentData(int total, int goodComment) {
        this.total = total;
        this.goodComment = goodComment;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getGoodComment() {
        return goodComment;
    }

    public void setGoodComment(int goodComment) {
        this.goodComment = goodComment;
    }
}
