/*
 * Holds a list of reviews with the count, the good count and a float score, all read-only and
 * stored as given.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class ReturnCommentInfo {
	public List<ReviewDTO> getValues() {
		return Values;
	}

	public int getCount() {
		return Count;
	}

	public int getGood() {
		return Good;
	}

	public float getScore() {
		return Score;
	}

	List<ReviewDTO> Values;
	int Count, Good;
	float Score;
}
