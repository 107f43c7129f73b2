/*
 * Serializable request fields for a comment detail; only commentId has a setter, so the other six
 * stay null unless set within this package.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class CommentDetailRequestDTO implements Serializable {
    String commentId;
    String commentUserId;
    String bycommentUserId;
    String subCommentId;
    String subcontent;
    String examine;
    String commetDate;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }


}
