/*
 * Describes one rate plan for an apartment: its id and name, the booking window as strings, bounds
 * on stay length, advance days and room count, the lowest and total prices, tag ids, a status
 * code, and button text with its description. Fields are set and read one to one, with no checks
 * between related values.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ApartmentDetailRatePlanDTO implements Serializable{
	/*可预定*/
	public static final int RATE_PLAN_STATUS_USEABLE = 1;
	/*不可预定*/
	public static final int RATE_PLAN_STATUS_UNUSEABLE = 0;
	private String BookBeginTime;
	private String BookEndTime;
	private String BtnDescribe;
	private String BtnText;
	private int Id;
	/**
	 * LeastDays and LongestDays, MinAdvanceDays and MaxAdvanceDays, and MinRoomCount and
	 * MaxRoomCount are pairs of bounds that this class never compares, so an inverted pair is
	 * stored as given.
	 */
	private int LeastDays;
	private int LongestDays;
	/**
	 * LowPrice is a double but TotalPrice is a float, so the two can disagree in the cents:
	 * 1234567.89 stored as a float reads back as 1234567.875.
	 */
	private double LowPrice;
	private int MaxAdvanceDays;
	private int MaxRoomCount;
	private int MinAdvanceDays;
	private int MinRoomCount;
	private String Name;
	/**
	 * The two constants give 1 and 0 for this field, but setRPStatus accepts any int, so other
	 * codes pass through unchanged.
	 */
	private int RPStatus;
	/**
	 * This field has a getter but no setter, so only direct field access, such as reflective
	 * deserialization, can fill it. getTagIds returns the array itself, so writing to that array
	 * changes this plan.
	 */
	private int TagIds [];
	private float TotalPrice;

	public void setTotalPrice(float totalPrice) {
		this.TotalPrice = totalPrice;
	}

	public float getTotalPrice() {
		return TotalPrice;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public int[] getTagIds() {
		return TagIds;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setBookBeginTime(String BookBeginTime) {
		this.BookBeginTime = BookBeginTime;
	}

	public void setBookEndTime(String BookEndTime) {
		this.BookEndTime = BookEndTime;
	}

	public void setLeastDays(int LeastDays) {
		this.LeastDays = LeastDays;
	}

	public void setLongestDays(int LongestDays) {
		this.LongestDays = LongestDays;
	}

	public void setMinAdvanceDays(int MinAdvanceDays) {
		this.MinAdvanceDays = MinAdvanceDays;
	}

	public void setMaxAdvanceDays(int MaxAdvanceDays) {
		this.MaxAdvanceDays = MaxAdvanceDays;
	}

	public void setMinRoomCount(int MinRoomCount) {
		this.MinRoomCount = MinRoomCount;
	}

	public void setMaxRoomCount(int MaxRoomCount) {
		this.MaxRoomCount = MaxRoomCount;
	}

	public void setLowPrice(double LowPrice) {
		this.LowPrice = LowPrice;
	}

	public void setRPStatus(int RPStatus) {
		this.RPStatus = RPStatus;
	}

	public void setBtnText(String BtnText) {
		this.BtnText = BtnText;
	}

	public void setBtnDescribe(String BtnDescribe) {
		this.BtnDescribe = BtnDescribe;
	}

	public int getId() {
		return this.Id;
	}

	public String getName() {
		return this.Name;
	}

	public String getBookBeginTime() {
		return this.BookBeginTime;
	}

	public String getBookEndTime() {
		return this.BookEndTime;
	}

	public int getLeastDays() {
		return this.LeastDays;
	}

	public int getLongestDays() {
		return this.LongestDays;
	}

	public int getMinAdvanceDays() {
		return this.MinAdvanceDays;
	}

	public int getMaxAdvanceDays() {
		return this.MaxAdvanceDays;
	}

	public int getMinRoomCount() {
		return this.MinRoomCount;
	}

	public int getMaxRoomCount() {
		return this.MaxRoomCount;
	}

	public double getLowPrice() {
		return this.LowPrice;
	}

	public int getRPStatus() {
		return this.RPStatus;
	}

	public String getBtnText() {
		return this.BtnText;
	}

	public String getBtnDescribe() {
		return this.BtnDescribe;
	}
}
