/*
 * Holds one guest comment on an apartment detail: the posting time as text, the comment body and
 * its score, the commenter's name and image, any attached image URLs, a list of
 * ApartmentDetailCommentTagDTO tags, and a reply flag with the reply text. Values go in and come
 * out unchanged; nothing is parsed or validated.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ApartmentDetailCommentDTO implements Serializable {
	/**
	 * Kept as the raw string that was set, so callers must parse it themselves if they need a
	 * date.
	 */
	private String AddTime;
	private List<String> CommentImageUrlList;
	private List<ApartmentDetailCommentTagDTO> CommentTagList;
	private String Content;
	private boolean IsReply;
	private String ReplyContent;
	private double Score;
	private String UserImage;
	private String UserName;

	/**
	 * The accessor pair is isReply and setReply although the field is IsReply, so name-based
	 * property lookup sees a property called reply.
	 */
	public boolean isReply() {
		return IsReply;
	}

	public void setReply(boolean isReply) {
		this.IsReply = isReply;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public String getAddTime() {
		return this.AddTime;
	}

	public void setAddTime(String AddTime) {
		this.AddTime = AddTime;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes the caller makes show up in
	 * this comment; a new instance holds null here until a setter runs.
	 */
	public List<ApartmentDetailCommentTagDTO> getCommentTagList() {
		return this.CommentTagList;
	}

	public void setCommentTagList(
			List<ApartmentDetailCommentTagDTO> CommentTagList) {
		this.CommentTagList = CommentTagList;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public void setScore(double Score) {
		this.Score = Score;
	}

	public void setUserImage(String UserImage) {
		this.UserImage = UserImage;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public void setCommentImageUrlList(List<String> CommentImageUrlList) {
		this.CommentImageUrlList = CommentImageUrlList;
	}

	public String getContent() {
		return this.Content;
	}

	public double getScore() {
		return this.Score;
	}

	public String getUserImage() {
		return this.UserImage;
	}

	public String getUserName() {
		return this.UserName;
	}

	public List<String> getCommentImageUrlList() {
		return this.CommentImageUrlList;
	}
}
