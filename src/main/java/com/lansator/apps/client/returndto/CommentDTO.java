/*
 * Carries one user comment with its score, images, tags and any reply; it and its tag bean
 * implement Serializable, so it can sit inside ApartmentDetailDTO as first_comment.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class CommentDTO implements Serializable {
    List<String> comment_image_url_list;
    List<CommentTagListBean> comment_tag_list;
    String content;
    String update_time;
    String user_image;
    String user_name;
    /**
     * is_reply is an int flag beside reply_content; nothing here keeps the two in step, so check
     * reply_content for null before showing it.
     */
    int is_reply;
    int score;
    String reply_content;

    public List<String> getComment_image_url_list() {
        return comment_image_url_list;
    }

    public List<CommentTagListBean> getComment_tag_list() {
        return comment_tag_list;
    }

    public String getContent() {
        return content;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public int getScore() {
        return score;
    }

    public String getReply_content() {
        return reply_content;
    }

    public static class CommentTagListBean implements Serializable {
        String name;

        public String getName() {
            return name;
        }
    }
}
