/*
 * Carries one room listing on an apartment detail: apartment and room ids and names, the address,
 * the lowest price, an area range, room counts, a rating, distance text, bed types, two tag lists,
 * tips, a prompt and a fully-booked marker. Every member gets or sets a field directly, with no
 * checks or conversion. RoomTagList can be reached through two accessor names, and the
 * fully-booked marker is an instance of the inner key/value class FullyType.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ApartmentDetailRoomDTO implements Serializable {

	private String Address;
	private int ApartmentId;
	private String ApartmentName;
	private int BalconyCount;
	private int BathroomCount;
	/**
	 * Room counts are 0 when never set, which this class cannot tell apart from an explicit zero.
	 */
	private int BedroomCount;
	private double CommentAvgScore;
	/**
	 * The distance is kept as text rather than a number, so any unit or rounding is whatever the
	 * setter received.
	 */
	private String CoordinateDistance;
	private int EntersNumber;
	private int KitchenCount;
	private double LowPrice;
	/**
	 * MaxArea and MinArea are set on their own; nothing keeps MinArea at or below MaxArea.
	 */
	private double MaxArea;
	private double MinArea;
	private String RoomDescription;
	private int RoomId;
	private String RoomName;
	private String RoomUrl;
	private int SittingRoomCount;
	private int SourceType;
	private List<String> BedTypeList;
	/**
	 * Both tag lists have the element type ApartmentDetailRoomTagDTO but are separate fields.
	 */
	private List<ApartmentDetailRoomTagDTO> ApartmentTagList;
	private List<ApartmentDetailRoomTagDTO> RoomTagList;
	private int BedCount;
	private String RoomTips;
	private int CommentCount;
	private String WarmPrompt;
	/**
	 * Null until set; holds an instance of the inner class FullyType.
	 */
	private FullyType FullyBookedType;

	public FullyType getFullyBookedType() {
		return FullyBookedType;
	}

	public void setFullyBookedType(FullyType fullyBookedType) {
		FullyBookedType = fullyBookedType;
	}

	/**
	 * getRoomTagList and getTagRoomList, and setRoomTagList and setTagRoomList, all reach the same
	 * field, so whichever setter runs last wins and both getters return that list.
	 */
	public List<ApartmentDetailRoomTagDTO> getRoomTagList() {
		return RoomTagList;
	}

	public void setRoomTagList(List<ApartmentDetailRoomTagDTO> roomTagList) {
		RoomTagList = roomTagList;
	}

	public void setWarmPrompt(String warmPrompt) {
		WarmPrompt = warmPrompt;
	}

	public String getWarmPrompt() {
		return WarmPrompt;
	}

	public int getBedCount() {
		return BedCount;
	}

	public void setBedCount(int bedCount) {
		BedCount = bedCount;
	}

	public String getRoomTips() {
		return RoomTips;
	}

	public void setRoomTips(String RoomTips) {
		this.RoomTips = RoomTips;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int CommentCount) {
		this.CommentCount = CommentCount;
	}

	/**
	 * Returns the same list object as getRoomTagList.
	 */
	public List<ApartmentDetailRoomTagDTO> getTagRoomList() {
		return RoomTagList;
	}

	/**
	 * Overwrites whatever list setRoomTagList stored.
	 */
	public void setTagRoomList(List<ApartmentDetailRoomTagDTO> TagRoomList) {
		this.RoomTagList = TagRoomList;
	}

	public List<ApartmentDetailRoomTagDTO> getApartmentTagList() {
		return ApartmentTagList;
	}

	public void setApartmentTagList(
			List<ApartmentDetailRoomTagDTO> ApartmentTagList) {
		this.ApartmentTagList = ApartmentTagList;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public void setApartmentId(int ApartmentId) {
		this.ApartmentId = ApartmentId;
	}

	public void setApartmentName(String ApartmentName) {
		this.ApartmentName = ApartmentName;
	}

	public void setBalconyCount(int BalconyCount) {
		this.BalconyCount = BalconyCount;
	}

	public void setBathroomCount(int BathroomCount) {
		this.BathroomCount = BathroomCount;
	}

	public void setBedroomCount(int BedroomCount) {
		this.BedroomCount = BedroomCount;
	}

	public void setCommentAvgScore(double CommentAvgScore) {
		this.CommentAvgScore = CommentAvgScore;
	}

	public void setCoordinateDistance(String CoordinateDistance) {
		this.CoordinateDistance = CoordinateDistance;
	}

	public void setEntersNumber(int EntersNumber) {
		this.EntersNumber = EntersNumber;
	}

	public void setKitchenCount(int KitchenCount) {
		this.KitchenCount = KitchenCount;
	}

	public void setLowPrice(double LowPrice) {
		this.LowPrice = LowPrice;
	}

	public void setMaxArea(double MaxArea) {
		this.MaxArea = MaxArea;
	}

	public void setMinArea(double MinArea) {
		this.MinArea = MinArea;
	}

	public void setRoomDescription(String RoomDescription) {
		this.RoomDescription = RoomDescription;
	}

	public void setRoomId(int RoomId) {
		this.RoomId = RoomId;
	}

	public void setRoomName(String RoomName) {
		this.RoomName = RoomName;
	}

	public void setRoomUrl(String RoomUrl) {
		this.RoomUrl = RoomUrl;
	}

	public void setSittingRoomCount(int SittingRoomCount) {
		this.SittingRoomCount = SittingRoomCount;
	}

	public void setSourceType(int SourceType) {
		this.SourceType = SourceType;
	}

	/**
	 * Stores the caller's list object itself, so later changes the caller makes to it show through
	 * getBedTypeList.
	 */
	public void setBedTypeList(List<String> BedTypeList) {
		this.BedTypeList = BedTypeList;
	}

	public String getAddress() {
		return this.Address;
	}

	public int getApartmentId() {
		return this.ApartmentId;
	}

	public String getApartmentName() {
		return this.ApartmentName;
	}

	public int getBalconyCount() {
		return this.BalconyCount;
	}

	public int getBathroomCount() {
		return this.BathroomCount;
	}

	public int getBedroomCount() {
		return this.BedroomCount;
	}

	public double getCommentAvgScore() {
		return this.CommentAvgScore;
	}

	public String getCoordinateDistance() {
		return this.CoordinateDistance;
	}

	public int getEntersNumber() {
		return this.EntersNumber;
	}

	public int getKitchenCount() {
		return this.KitchenCount;
	}

	public double getLowPrice() {
		return this.LowPrice;
	}

	public double getMaxArea() {
		return this.MaxArea;
	}

	public double getMinArea() {
		return this.MinArea;
	}

	public String getRoomDescription() {
		return this.RoomDescription;
	}

	public int getRoomId() {
		return this.RoomId;
	}

	public String getRoomName() {
		return this.RoomName;
	}

	public String getRoomUrl() {
		return this.RoomUrl;
	}

	public int getSittingRoomCount() {
		return this.SittingRoomCount;
	}

	public int getSourceType() {
		return this.SourceType;
	}

	public List<String> getBedTypeList() {
		return this.BedTypeList;
	}

	/**
	 * Inner rather than static, so an instance can be made only from an existing
	 * ApartmentDetailRoomDTO, as outer.new FullyType(), and it keeps a hidden reference to that
	 * object; Java serialization of a FullyType also writes that enclosing object.
	 */
	public class FullyType implements Serializable{
		/**
		 * Key is a plain int code and Value is its text; this class does not check that the two
		 * belong together.
		 */
		int Key;
		String Value;

        public int getKey() {
            return Key;
        }

        public void setKey(int key) {
            Key = key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }
    }
}
