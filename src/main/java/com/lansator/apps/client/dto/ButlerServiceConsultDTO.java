/*
 * Mutable record of one service consultation, with a getter and a setter for each of its fifteen
 * fields: room, type, hotel, title and content, the user's id, name and mobile, a status, the
 * reply and its date, and bookkeeping strings. Setters store values as given with no checks. The
 * class is not Serializable, so it cannot be passed through putExtra as the apartment DTOs are.
 */
package com.lansator.apps.client.dto;

public class ButlerServiceConsultDTO {
    String Cid;
    String RoomCode;
    /**
     * TypeId and Hotel_Id are ints like the same-named fields of ButlerServiceDTO, so values copy
     * across without conversion.
     */
    int TypeId;
    int Hotel_Id;
    String ConsultTitle;
    String ConsultContent;
    String UserId;
    String UserName;
    String UserMobile;
    /**
     * Starts at 0 when never set.
     */
    int Status;
    String ReplyContent;
    /**
     * Reply and insert dates stay strings; nothing here parses or orders them.
     */
    String ReplyDate;
    String Idate;
    String Uid;
    String Remark;

    public String getRoomCode() {
        return RoomCode;
    }

    public void setRoomCode(String roomCode) {
        RoomCode = roomCode;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public void setHotel_Id(int hotel_Id) {
        Hotel_Id = hotel_Id;
    }

    public void setConsultTitle(String consultTitle) {
        ConsultTitle = consultTitle;
    }

    public void setConsultContent(String consultContent) {
        ConsultContent = consultContent;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserMobile(String userMobile) {
        UserMobile = userMobile;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public void setReplyDate(String replyDate) {
        ReplyDate = replyDate;
    }

    public void setIdate(String idate) {
        Idate = idate;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCid() {
        return Cid;
    }

    public int getTypeId() {
        return TypeId;
    }

    public int getHotel_Id() {
        return Hotel_Id;
    }

    public String getConsultTitle() {
        return ConsultTitle;
    }

    public String getConsultContent() {
        return ConsultContent;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserMobile() {
        return UserMobile;
    }

    public int getStatus() {
        return Status;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public String getIdate() {
        return Idate;
    }

    public String getUid() {
        return Uid;
    }

    public String getRemark() {
        return Remark;
    }
}
