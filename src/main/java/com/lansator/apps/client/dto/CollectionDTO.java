/*
 * Read-only collected-room entry with names and a picture URL; room and house ids are ints here,
 * while AddCollectDTO sends them as strings, so callers convert between the two.
 */
package com.lansator.apps.client.dto;

public class CollectionDTO {
    String ID;
    int RoomId;
    int HouseId;
    String UserId;
    String RoomName;
    String HotelNmae;
    String PicUrl;

    public String getID() {
        return ID;
    }

    public int getRoomId() {
        return RoomId;
    }

    public int getHouseId() {
        return HouseId;
    }

    public String getUserId() {
        return UserId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getHotelNmae() {
        return HotelNmae;
    }

    public String getPicUrl() {
        return PicUrl;
    }
}
