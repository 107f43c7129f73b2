/*
 * Carries the fields one room card needs: ids, names, prices, room counts, score, distance, booked
 * state and images. ReturnApartmentInfo.DataBean.ListBean and OtherApartmentDTO.ListsEntity extend
 * it, and ChoiceApartmentBaseDTO lists it directly, so a field added here reaches all three; its
 * FullyBookedTypeBean is also reused by ApartmentDetailDTO.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

/**
 * One room card of the home lists; the room lists of get_list carry the same keys.
 */
public class HousesDTO implements Serializable {
    int apartment_id;
    int room_type_id;
    String apartment_name;
    String room_type_name;
    int basic_price;
    int price;
    int is_standard_price;
    int bedroom_count;
    int sitting_room_count;
    int kitchen_count;
    String max_area;
    int bed_count;
    double comment_avg_score;
    /**
     * distance is a double here but text in ApartmentDetailDTO, so moving it between the two needs
     * a conversion, and Double.toString(0.0) gives "0.0", not "0".
     */
    double distance;
    FullyBookedTypeBean fully_booked_type;
    List<String> images;

    public int getApartment_id() {
        return apartment_id;
    }

    public int getRoom_type_id() {
        return room_type_id;
    }

    public String getApartment_name() {
        return apartment_name;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public int getBasic_price() {
        return basic_price;
    }

    public int getPrice() {
        return price;
    }

    public int getIs_standard_price() {
        return is_standard_price;
    }

    public int getBedroom_count() {
        return bedroom_count;
    }

    public int getSitting_room_count() {
        return sitting_room_count;
    }

    public int getKitchen_count() {
        return kitchen_count;
    }

    public String getMax_area() {
        return max_area;
    }

    public int getBed_count() {
        return bed_count;
    }

    public double getComment_avg_score() {
        return comment_avg_score;
    }

    public double getDistance() {
        return distance;
    }

    public FullyBookedTypeBean getFully_booked_type() {
        return fully_booked_type;
    }

    public List<String> getImages() {
        return images;
    }

    public static class FullyBookedTypeBean implements Serializable {
        /**
         * key is an int code and value its text; when the bean is absent getFully_booked_type()
         * returns null, so check it before reading key.
         */
        int key;
        String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
