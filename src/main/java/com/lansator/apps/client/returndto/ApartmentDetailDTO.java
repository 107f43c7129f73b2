/*
 * Carries one room type of one apartment as scalar fields, lists and nested beans, read through
 * getters that return the stored values and list references as they are. Nested types come from
 * this file, from CommentDTO and from HousesDTO. Only the two description fields have setters, so
 * code outside this package can read the rest but not change it.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

/**
 * The room detail; it travels in an Intent, so every part is Serializable.
 */
public class ApartmentDetailDTO implements Serializable {
    /**
     * Ids are plain ints, so a field that is never assigned reads as 0 rather than null.
     */
    int room_type_id;
    int apartment_id;
    int city_id;
    String city_name;
    String apartment_name;
    String room_type_name;
    String room_type_mini_desc;
    String room_type_tips;
    String apartment_tips;
    String address;
    String contact_telephone;
    String room_type_desc;
    String apartment_desc;
    /**
     * Coordinates are doubles here but text in MapDetailParamsDTO, so passing them on needs a
     * conversion: String.valueOf(31.23) gives "31.23".
     */
    double latitude;
    double longitude;
    int map_type;
    /** Text, so that a reply's 0 reads "0", which formatDistance hides. */
    String distance;
    /**
     * Prices are ints, so they hold whole amounts only; is_standard_price is an int, not a
     * boolean, and all of them read 0 when never assigned.
     */
    int is_standard_price;
    int basic_price;
    int price;
    /**
     * images is null when never assigned, so check it before iterating; the getter returns this
     * same list, so changes to it change this object.
     */
    List<String> images;
    int comment_count;
    double comment_avg_score;
    /**
     * Nothing in this class ties first_comment to comment_count, so a count above zero does not by
     * itself mean first_comment is set.
     */
    CommentDTO first_comment;
    int bedroom_count;
    int sitting_room_count;
    int kitchen_count;
    int bathroom_count;
    /**
     * max_area is text, unlike the int room counts around it, so any arithmetic on it needs
     * parsing first.
     */
    String max_area;
    int bed_count;
    List<BedTypesBean> bed_types;
    /**
     * The booked state reuses the bean from HousesDTO, so list cards and this detail share one key
     * and value shape.
     */
    HousesDTO.FullyBookedTypeBean fully_booked_type;
    IntroBean intro;
    /**
     * Apartment-level and room-type-level amenities share one bean type, and so do the two tag
     * lists, so one piece of display code can handle either level.
     */
    List<ApartmentAmenitiesBean> apartment_amenities;
    List<ApartmentAmenitiesBean> room_type_amenities;
    List<ApartmentTagsBean> apartment_tags;
    List<ApartmentTagsBean> room_type_tags;

    public int getRoom_type_id() {
        return room_type_id;
    }

    public int getApartment_id() {
        return apartment_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getApartment_name() {
        return apartment_name;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public String getRoom_type_mini_desc() {
        return room_type_mini_desc;
    }

    public String getRoom_type_tips() {
        return room_type_tips;
    }

    public String getApartment_tips() {
        return apartment_tips;
    }

    public String getAddress() {
        return address;
    }

    public String getContact_telephone() {
        return contact_telephone;
    }

    public String getRoom_type_desc() {
        return room_type_desc;
    }

    /**
     * The two description texts are the only fields with setters, so they can be replaced after
     * the object is built without rebuilding it.
     */
    public void setRoom_type_desc(String room_type_desc) {
        this.room_type_desc = room_type_desc;
    }

    public String getApartment_desc() {
        return apartment_desc;
    }

    public void setApartment_desc(String apartment_desc) {
        this.apartment_desc = apartment_desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMap_type() {
        return map_type;
    }

    public String getDistance() {
        return distance;
    }

    public int getIs_standard_price() {
        return is_standard_price;
    }

    public int getBasic_price() {
        return basic_price;
    }

    public int getPrice() {
        return price;
    }

    public List<String> getImages() {
        return images;
    }

    public int getComment_count() {
        return comment_count;
    }

    public double getComment_avg_score() {
        return comment_avg_score;
    }

    public CommentDTO getFirst_comment() {
        return first_comment;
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

    public int getBathroom_count() {
        return bathroom_count;
    }

    public String getMax_area() {
        return max_area;
    }

    public int getBed_count() {
        return bed_count;
    }

    public List<BedTypesBean> getBed_types() {
        return bed_types;
    }

    public HousesDTO.FullyBookedTypeBean getFully_booked_type() {
        return fully_booked_type;
    }

    public IntroBean getIntro() {
        return intro;
    }

    public List<ApartmentAmenitiesBean> getApartment_amenities() {
        return apartment_amenities;
    }

    public List<ApartmentAmenitiesBean> getRoom_type_amenities() {
        return room_type_amenities;
    }

    public List<ApartmentTagsBean> getApartment_tags() {
        return apartment_tags;
    }

    public List<ApartmentTagsBean> getRoom_type_tags() {
        return room_type_tags;
    }

    public static class ApartmentAmenitiesBean implements Serializable {
        String icon;
        String amenity_name;

        public String getIcon() {
            return icon;
        }

        public String getAmenity_name() {
            return amenity_name;
        }
    }

    public static class ApartmentTagsBean implements Serializable {
        String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }

    /**
     * size is text and count an int, so a bed type such as size "1.8m" with count 2 keeps its
     * label as written.
     */
    public static class BedTypesBean implements Serializable {
        String size;
        int count;

        public String getSize() {
            return size;
        }

        public int getCount() {
            return count;
        }
    }

    public static class IntroBean implements Serializable {
        String desc_url;
        String cover_desc;
        String cover_image;

        public String getDesc_url() {
            return desc_url;
        }

        public String getCover_desc() {
            return cover_desc;
        }

        public String getCover_image() {
            return cover_image;
        }
    }
}
