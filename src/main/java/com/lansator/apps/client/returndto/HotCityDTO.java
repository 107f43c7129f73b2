/*
 * Holds a reply whose data lists cities with an id, a name, a large image source and a map_type
 * int. Unlike the beans of ApartmentDetailDTO, DataBean does not implement Serializable.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class HotCityDTO extends BaseData {
    List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        int city_id;
        String city_name;
        String large_image_src;
        int map_type;

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getLarge_image_src() {
            return large_image_src;
        }

        public int getMap_type() {
            return map_type;
        }
    }
}
