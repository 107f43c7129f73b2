/*
 * Read-only serializable picture entry of a comment; ids and date are all strings, returned as
 * stored, and no getter parses them.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ApartmentCommentPicDTO implements Serializable {
    String o_CommentpicId;
    String o_commentId;
    String o_commetDate;
    String o_contentpic;

    public String getO_CommentpicId() {
        return o_CommentpicId;
    }

    public String getO_commentId() {
        return o_commentId;
    }

    public String getO_commetDate() {
        return o_commetDate;
    }

    public String getO_contentpic() {
        return o_contentpic;
    }
}
