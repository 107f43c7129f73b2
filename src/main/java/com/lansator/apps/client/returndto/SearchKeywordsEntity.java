/*
 * Holds one search-keyword result: a name with its city id and city name, apartment and room ids,
 * a source type, a tag id and a type code. Setters overwrite fields without checks and getters
 * return them, so unset ints read 0 and strings read null.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class SearchKeywordsEntity implements Serializable {

    private int SourceType;
    private int RoomId;
    private int ApartmentId;
    private String Name;
    private String CityId;
    private String CityName;
    /**
     * Unlike the other fields, type starts with a lower-case letter, so any lookup by field name
     * must use type, not Type.
     */
    private int type;
    private int TagId;

    public void setApartmentId(int apartmentId) {
        ApartmentId = apartmentId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApartmentId() {
        return ApartmentId;
    }

    public int getRoomId() {
        return RoomId;
    }

    public int getTagId() {
        return TagId;
    }

    public int getSourceType() {
        return SourceType;
    }

    public String getName() {
        return Name;
    }

    public String getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public int getType() {
        return type;
    }
}
