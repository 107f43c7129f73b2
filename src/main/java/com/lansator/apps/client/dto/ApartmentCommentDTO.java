/*
 * Read-only serializable comment on a room: author, text, times, approval count, reply flag, a
 * list of pictures and one nested sub-comment. Each getter returns its field directly.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;
import java.util.List;

public class ApartmentCommentDTO implements Serializable {
    String RoomId;
    int CommentId;
    String UserName;
    String Content;
    String AnswerTime;
    String CreatedTime;
    boolean IsReply;
    int ApproveCount;
   boolean recommendType;
    /**
     * The getter returns this same list, not a copy, so changes made by a caller show here; it is
     * null when never filled.
     */
    List<ApartmentCommentPicDTO> subcomment_picList;
    /**
     * A single object, not a list, unlike the page wrapper ApartmentSmallCommentObjectDTO.
     */
    ApartmentSmallCommentDTO subcomment_infoCollection;

    public String getAnswerTime() {
        return AnswerTime;
    }

    public int getApproveCount() {
        return ApproveCount;
    }

    public int getCommentId() {
        return CommentId;
    }

    public String getContent() {
        return Content;
    }

    public String getCreatedTime() {
        return CreatedTime;
    }

    public boolean isReply() {
        return IsReply;
    }

    public String getRoomId() {
        return RoomId;
    }

    public String getUserName() {
        return UserName;
    }

    public boolean isRecommendType() {
        return recommendType;
    }

    public ApartmentSmallCommentDTO getSubcomment_infoCollection() {
        return subcomment_infoCollection;
    }

    public List<ApartmentCommentPicDTO> getSubcomment_picList() {
        return subcomment_picList;
    }
}
