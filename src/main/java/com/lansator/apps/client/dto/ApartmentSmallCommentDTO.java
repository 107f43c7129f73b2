/*
 * Read-only serializable sub-comment: content, ids, user names, picture and date, all kept as
 * strings and returned unchanged. Instances appear both singly in ApartmentCommentDTO and in the
 * list of ApartmentSmallCommentObjectDTO.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ApartmentSmallCommentDTO implements Serializable {
    String o_subUserName;
    String o_subcontent;
    String o_subCommentId;
    String o_commentUserId;
    String o_bycommentUserId;
    String o_bysubUserName;
    String o_commentId;
    /**
     * A string, not a boolean, so callers compare its text to judge the state.
     */
    String o_examine;
    String o_commetDate;
    String o_subUserId;
    String o_subUserPic;

    public String getO_bycommentUserId() {
        return o_bycommentUserId;
    }

    public String getO_bysubUserName() {
        return o_bysubUserName;
    }

    public String getO_commentId() {
        return o_commentId;
    }

    public String getO_commentUserId() {
        return o_commentUserId;
    }

    public String getO_commetDate() {
        return o_commetDate;
    }

    public String getO_examine() {
        return o_examine;
    }

    public String getO_subCommentId() {
        return o_subCommentId;
    }

    public String getO_subUserId() {
        return o_subUserId;
    }

    public String getO_subUserName() {
        return o_subUserName;
    }

    public String getO_subUserPic() {
        return o_subUserPic;
    }

    public String getO_subcontent() {
        return o_subcontent;
    }
}
