/*
 * Holds one apartment room item for a choice list: ids, names, a source type, the address, the
 * lowest price, an area range, occupancy and room counts, a rating, distance text, bed types,
 * apartment and room tag lists of ChoiceApartmentItemTag, and images of ChoiceApartmentItemImage.
 * The accessors only copy values and references in and out; nothing is derived or validated.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class ChoiceApartmentItemDTO implements Serializable{
	/**
	 * List fields start null, and the getters hand back the stored list itself, so a caller must
	 * check for null and any change it makes to a list changes this item.
	 */
	private List<ChoiceApartmentItemTag> ApartmentTagList;
	private int ApartmentId;
	/**
	 * ApartmentId and RoomId are independent ints; nothing here ties a room id to its apartment.
	 */
	private int RoomId;
	private String ApartmentName;
	/**
	 * SourceType is an integer code that this class does not interpret.
	 */
	private int SourceType;
	private String RoomName;
	private String Address;
	/**
	 * LowPrice is a double, so sums built from it can show binary rounding; for example, 0.1 + 0.2
	 * gives 0.30000000000000004.
	 */
	private double LowPrice;
	private String RoomDescription;
	/**
	 * MinArea and MaxArea are stored separately and never compared, so a swapped pair is kept as
	 * given.
	 */
	private double MinArea;
	private double MaxArea;
	/**
	 * Counts are 0 when never set, so a 0 cannot tell an absent value from a real zero.
	 */
	private int EntersNumber;
	private int BedroomCount;
	private int SittingRoomCount;
	private int KitchenCount;
	private int BathroomCount;
	private int BalconyCount;
	private double CommentAvgScore;
	/**
	 * The distance is held as text, so sorting by it needs parsing first, because string order
	 * puts "10" before "9".
	 */
	private String CoordinateDistance;
	private List<String> BedTypeList;
	private List<ChoiceApartmentItemTag> RoomTagList;
	/**
	 * Images and tags use element classes separate from the apartment detail DTOs, so these lists
	 * cannot be assigned to or from those DTOs without copying each element.
	 */
	private List<ChoiceApartmentItemImage> RoomImageList;

	public List<ChoiceApartmentItemTag> getApartmentTagList() {
		return ApartmentTagList;
	}

	public void setApartmentTagList(
			List<ChoiceApartmentItemTag> apartmentTagList) {
		ApartmentTagList = apartmentTagList;
	}

	public void setApartmentId(int ApartmentId) {
		this.ApartmentId = ApartmentId;
	}

	public void setRoomId(int RoomId) {
		this.RoomId = RoomId;
	}

	public void setSourceType(int SourceType) {
		this.SourceType = SourceType;
	}

	public void setApartmentName(String ApartmentName) {
		this.ApartmentName = ApartmentName;
	}

	public void setRoomName(String RoomName) {
		this.RoomName = RoomName;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public void setLowPrice(double LowPrice) {
		this.LowPrice = LowPrice;
	}

	public void setRoomDescription(String RoomDescription) {
		this.RoomDescription = RoomDescription;
	}

	public void setMinArea(double MinArea) {
		this.MinArea = MinArea;
	}

	public void setMaxArea(double MaxArea) {
		this.MaxArea = MaxArea;
	}

	public void setEntersNumber(int EntersNumber) {
		this.EntersNumber = EntersNumber;
	}

	public void setBedroomCount(int BedroomCount) {
		this.BedroomCount = BedroomCount;
	}

	public void setSittingRoomCount(int SittingRoomCount) {
		this.SittingRoomCount = SittingRoomCount;
	}

	public void setKitchenCount(int KitchenCount) {
		this.KitchenCount = KitchenCount;
	}

	public void setBathroomCount(int BathroomCount) {
		this.BathroomCount = BathroomCount;
	}

	public void setBalconyCount(int BalconyCount) {
		this.BalconyCount = BalconyCount;
	}

	public void setCommentAvgScore(double CommentAvgScore) {
		this.CommentAvgScore = CommentAvgScore;
	}

	public void setCoordinateDistance(String CoordinateDistance) {
		this.CoordinateDistance = CoordinateDistance;
	}

	public void setBedTypeList(List<String> BedTypeList) {
		this.BedTypeList = BedTypeList;
	}

	public void setRoomTagList(List<ChoiceApartmentItemTag> RoomTagList) {
		this.RoomTagList = RoomTagList;
	}

	public int getApartmentId() {
		return this.ApartmentId;
	}

	public int getRoomId() {
		return this.RoomId;
	}

	public int getSourceType() {
		return this.SourceType;
	}

	public String getApartmentName() {
		return this.ApartmentName;
	}

	public String getRoomName() {
		return this.RoomName;
	}

	public String getAddress() {
		return this.Address;
	}

	public double getLowPrice() {
		return this.LowPrice;
	}

	public String getRoomDescription() {
		return this.RoomDescription;
	}

	public double getMinArea() {
		return this.MinArea;
	}

	public double getMaxArea() {
		return this.MaxArea;
	}

	public int getEntersNumber() {
		return this.EntersNumber;
	}

	public int getBedroomCount() {
		return this.BedroomCount;
	}

	public int getSittingRoomCount() {
		return this.SittingRoomCount;
	}

	public int getKitchenCount() {
		return this.KitchenCount;
	}

	public int getBathroomCount() {
		return this.BathroomCount;
	}

	public int getBalconyCount() {
		return this.BalconyCount;
	}

	public double getCommentAvgScore() {
		return this.CommentAvgScore;
	}

	public String getCoordinateDistance() {
		return this.CoordinateDistance;
	}

	public List<String> getBedTypeList() {
		return this.BedTypeList;
	}

	public List<ChoiceApartmentItemTag> getRoomTagList() {
		return this.RoomTagList;
	}

	public List<ChoiceApartmentItemImage> getRoomImageList() {
		return RoomImageList;
	}

	public void setRoomImageList(
			List<ChoiceApartmentItemImage> RoomImageList) {
		this.RoomImageList = RoomImageList;
	}
}
