/*
 * Holds one comment on a promotion with the commenter, text, time, source and audit state. Every
 * field has a getter and every field but o_StateAudit has a setter, so the audit state can only be
 * set by code in this package or by reflection.
 */
package com.lansator.apps.client.dto;

public class PromotionCommentsDTO {

	/**
	 * The comment time is stored as text, unparsed, and o_CommentUserName is kept separately from
	 * o_CommentUserId; nothing keeps the two in step.
	 */
	String o_CommentUserId, o_CommentUserName, o_Comment, o_CommentTime,
			o_CommentSouce;
	/** 评论id */
	int o_CommentId, o_PromotionId;
	/** 审核状态 */
	boolean o_StateAudit;

	public void setO_CommentUserId(String o_CommentUserId) {
		this.o_CommentUserId = o_CommentUserId;
	}

	public String getO_CommentUserName() {
		return o_CommentUserName;
	}

	public String getO_CommentSouce() {
		return o_CommentSouce;
	}

	public int getO_CommentId() {
		return o_CommentId;
	}

	public String getO_CommentUserId() {
		return o_CommentUserId;
	}

	public String getO_Comment() {
		return o_Comment;
	}

	/**
	 * PromotionCommentsReceiveDTO holds the same state as a String, so copying a comment from
	 * there needs a conversion to this boolean.
	 */
	public boolean isO_StateAudit() {
		return o_StateAudit;
	}

	public String getO_CommentTime() {
		return o_CommentTime;
	}

	public int getO_PromotionId() {
		return o_PromotionId;
	}

	/**
	 * Both ids are ints and default to 0 when never set.
	 */
	public void setO_CommentId(int o_CommentId) {
		this.o_CommentId = o_CommentId;
	}

	public void setO_Comment(String o_Comment) {
		this.o_Comment = o_Comment;
	}

	public void setO_CommentTime(String o_CommentTime) {
		this.o_CommentTime = o_CommentTime;
	}

	public void setO_CommentUserName(String o_CommentUserName) {
		this.o_CommentUserName = o_CommentUserName;
	}

	public void setO_CommentSouce(String o_CommentSouce) {
		this.o_CommentSouce = o_CommentSouce;
	}

	public void setO_PromotionId(int o_PromotionId) {
		this.o_PromotionId = o_PromotionId;
	}
}
