/*
 * Carries the address, names, coordinates and two int codes that map screens read, with a setter
 * for every field so the sending side can fill it step by step.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

/**
 * What the map screens show, handed over as the Intent extra "params".
 */
public class MapDetailParamsDTO implements Serializable {
    String address;
    String apartmentName;
    String roomName;
    /**
     * Coordinates are text here, unlike the doubles of ApartmentDetailDTO and MapCitiesDTO, so the
     * reading side parses them: Double.parseDouble("31.23") gives 31.23, and a null string throws.
     */
    String latitude;
    String longitude;
    /**
     * Both int codes read 0 until their setters are called.
     */
    int mapType;
    int sourceType;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getApartmentName() {
        return apartmentName;
    }

    public void setApartmentName(String apartmentName) {
        this.apartmentName = apartmentName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
