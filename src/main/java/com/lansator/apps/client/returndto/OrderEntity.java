/*
 * Holds one order's booking details as a mutable data object that extends BaseData. It stores stay
 * dates and times as strings, room and night counts, four money totals, map coordinates, apartment
 * and room identity, layout counts, contact data, and display and payment-deadline figures. There
 * is no logic: each getter returns the field as last stored, and each setter overwrites it without
 * checks. Unset ints therefore read 0, floats and doubles read 0, and strings read null. Six
 * fields have getters but no setters: ServiceDeskPhone, IsCancel, LastPayTotal, MapType, Latitude
 * and Longitude.
 */
package com.lansator.apps.client.returndto;

public class OrderEntity extends BaseData {

    /**
     * Dates and times are kept as strings, so no format is enforced here and nothing requires
     * check-in to come before check-out; any parsing or comparison happens outside this class.
     */
    private String CheckInDate;
    private String CheckOutDate;
    private String LastCancelTime;
    private String LastPayTime;
    private String CheckInTime;
    private int RoomCount;
    private int TotalRoomNigth;
    /**
     * The four totals are stored as float, but their getters return double, so a stored 0.1f reads
     * back as 0.10000000149011612 (the double nearest that float), not 0.1.
     */
    private float TotalSalePrice;
    private float TotalPayPrice;
    private float TotalRefundPrice;
    private float TotalCouponPrice;
    private int MapType;
    /**
     * Latitude and Longitude are strings, not numbers, and like MapType they can't be changed
     * through this class's public methods.
     */
    private String Latitude;
    private String Longitude;
    private int OrderId;
    private String TradeNo;
    private int ApartmentId;
    private int RoomId;
    private int SourceType;
    private String ApartmentName;
    private String RoomName;
    private String Address;
    private String ContactName;
    private String ContactPhone;
    /**
     * MinArea and MaxArea are independent doubles; nothing here checks that MinArea is at most
     * MaxArea.
     */
    private double MinArea;
    private double MaxArea;
    private int EntersNumber;
    private int BedroomCount;
    private int SittingRoomCount;
    private int KitchenCount;
    private int BathroomCount;
    private int BalconyCount;
    private String RoomUrl;
    private String LeaseTypeUnit;
    private int UserDisplayStatus;
    /**
     * IsCancel and LastPayTotal, like ServiceDeskPhone, can be read but not set through the public
     * methods.
     */
    private int IsCancel;
    private int LastPayTotal;
    private int LastPaySecond;
    private String ServiceDeskPhone;

    /**
     * No matching setter exists, so this value only changes by means outside the public methods.
     */
    public String getServiceDeskPhone() {
        return ServiceDeskPhone;
    }


    public int getIsCancel() {
        return IsCancel;
    }

    public int getLastPayTotal() {
        return LastPayTotal;
    }

    public int getMapType() {
        return MapType;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public int getLastPaySecond() {
        return LastPaySecond;
    }

    /**
     * Of the payment-deadline pair LastPayTotal and LastPaySecond, only LastPaySecond has a
     * setter.
     */
    public void setLastPaySecond(int lastPaySecond) {
        LastPaySecond = lastPaySecond;
    }

    public void setOrderId(int orderId) {
        OrderId = orderId;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }

    public void setApartmentId(int apartmentId) {
        ApartmentId = apartmentId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setApartmentName(String apartmentName) {
        ApartmentName = apartmentName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public void setMinArea(double minArea) {
        MinArea = minArea;
    }

    public void setMaxArea(double maxArea) {
        MaxArea = maxArea;
    }

    public void setEntersNumber(int entersNumber) {
        EntersNumber = entersNumber;
    }

    public void setBedroomCount(int bedroomCount) {
        BedroomCount = bedroomCount;
    }

    public void setSittingRoomCount(int sittingRoomCount) {
        SittingRoomCount = sittingRoomCount;
    }

    public void setKitchenCount(int kitchenCount) {
        KitchenCount = kitchenCount;
    }

    public void setBathroomCount(int bathroomCount) {
        BathroomCount = bathroomCount;
    }

    public void setBalconyCount(int balconyCount) {
        BalconyCount = balconyCount;
    }

    public void setRoomUrl(String roomUrl) {
        RoomUrl = roomUrl;
    }

    public void setLeaseTypeUnit(String leaseTypeUnit) {
        LeaseTypeUnit = leaseTypeUnit;
    }

    public void setUserDisplayStatus(int userDisplayStatus) {
        UserDisplayStatus = userDisplayStatus;
    }

    public void setCheckInDate(String checkInDate) {
        CheckInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        CheckOutDate = checkOutDate;
    }

    public void setLastCancelTime(String lastCancelTime) {
        LastCancelTime = lastCancelTime;
    }

    public void setLastPayTime(String lastPayTime) {
        LastPayTime = lastPayTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }

    /**
     * The accessor names keep the spelling TotalRoomNigth, so code that addresses this property by
     * name must use that exact spelling.
     */
    public void setTotalRoomNigth(int totalRoomNigth) {
        TotalRoomNigth = totalRoomNigth;
    }

    /**
     * The money setters take float, so a double argument needs an explicit cast at the call site,
     * even though the matching getters return double.
     */
    public void setTotalSalePrice(float totalSalePrice) {
        TotalSalePrice = totalSalePrice;
    }

    public void setTotalPayPrice(float totalPayPrice) {
        TotalPayPrice = totalPayPrice;
    }

    public void setTotalRefundPrice(float totalRefundPrice) {
        TotalRefundPrice = totalRefundPrice;
    }

    public void setTotalCouponPrice(float totalCouponPrice) {
        TotalCouponPrice = totalCouponPrice;
    }

    public int getOrderId() {
        return OrderId;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public int getApartmentId() {
        return ApartmentId;
    }

    public int getRoomId() {
        return RoomId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public String getApartmentName() {
        return ApartmentName;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getAddress() {
        return Address;
    }

    public String getContactName() {
        return ContactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public double getMinArea() {
        return MinArea;
    }

    public double getMaxArea() {
        return MaxArea;
    }

    public int getEntersNumber() {
        return EntersNumber;
    }

    public int getBedroomCount() {
        return BedroomCount;
    }

    public int getSittingRoomCount() {
        return SittingRoomCount;
    }

    public int getKitchenCount() {
        return KitchenCount;
    }

    public int getBathroomCount() {
        return BathroomCount;
    }

    public int getBalconyCount() {
        return BalconyCount;
    }

    public String getRoomUrl() {
        return RoomUrl;
    }

    public String getLeaseTypeUnit() {
        return LeaseTypeUnit;
    }

    public int getUserDisplayStatus() {
        return UserDisplayStatus;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public String getLastCancelTime() {
        return LastCancelTime;
    }

    public String getLastPayTime() {
        return LastPayTime;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public int getTotalRoomNigth() {
        return TotalRoomNigth;
    }

    /**
     * Returns the float field widened to double; the widening is exact, so the result is no more
     * precise than the float it came from.
     */
    public double getTotalSalePrice() {
        return TotalSalePrice;
    }

    public double getTotalPayPrice() {
        return TotalPayPrice;
    }

    public double getTotalRefundPrice() {
        return TotalRefundPrice;
    }

    public double getTotalCouponPrice() {
        return TotalCouponPrice;
    }
}
