/*
 * Collects the fields of a new promotion comment through setters only; with no getters, the values
 * leave the object only through same-package code or reflection.
 */
package com.lansator.apps.client.dto;

public class PromotionCommentParams {
	/**
	 * The promotion id is taken as a String here, although PromotionCommentsDTO stores it as an
	 * int.
	 */
	public void setPromotionId(String promotionId) {
		PromotionId = promotionId;
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public void setCommentSouce(String commentSouce) {
		CommentSouce = commentSouce;
	}

	public void setCommentUserId(String commentUserId) {
		CommentUserId = commentUserId;
	}

	String PromotionId, Comment, CommentSouce;
	String CommentUserId;
}
