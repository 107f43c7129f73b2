/*
 * Write-only holder of house, room and user ids as strings; ID has no setter and stays 0 unless
 * set within this package.
 */
package com.lansator.apps.client.dto;

public class AddCollectDTO {

   String HouseId;
   String UserId;
  int  ID;

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    String RoomId;

    public void setHouseId(String houseId) {
        HouseId = houseId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
