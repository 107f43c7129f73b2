/*
 * Wraps a response of a message, a status code and a Data body whose only content is a list of
 * ApartmentDetailRatePlanDTO items; getters and setters pass values through unchanged.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class RatePlanListDTO implements Serializable{

    private String Msg;
    private int Status;
    private Data Data;

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        Data = data;
    }

    /**
     * Data is an inner, non-static class, so each instance needs an enclosing RatePlanListDTO, and
     * Java serialization of a Data instance also writes that enclosing object.
     */
    public class Data implements Serializable {
        List<ApartmentDetailRatePlanDTO> RoomRatePlanItemList;

        public List<ApartmentDetailRatePlanDTO> getRoomRatePlanItemList() {
            return RoomRatePlanItemList;
        }

        public void setRoomRatePlanItemList(List<ApartmentDetailRatePlanDTO> roomRatePlanItemList) {
            RoomRatePlanItemList = roomRatePlanItemList;
        }

    }
}
