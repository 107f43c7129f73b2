/*
 * Holds one received promotion comment with read-only accessors; the audit state arrives as a
 * String.
 */
package com.lansator.apps.client.dto;

public class PromotionCommentsReceiveDTO {

	int CommentId;
	String CommentUserId, Comment, StateAudit, CommentTime, CommentSouce;

	public int getCommentId() {
		return CommentId;
	}

	public String getCommentUserId() {
		return CommentUserId;
	}

	public String getComment() {
		return Comment;
	}

	/**
	 * Returns the audit state as text, not a boolean, so a caller must compare the string to
	 * decide whether the comment passed.
	 */
	public String getStateAudit() {
		return StateAudit;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public int getPromotionId() {
		return PromotionId;
	}

	public String getCommentSouce() {
		return CommentSouce;
	}

	/**
	 * PromotionId is an int here but a String in PromotionCommentParams.
	 */
	int PromotionId;
}
