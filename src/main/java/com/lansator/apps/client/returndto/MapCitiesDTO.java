/*
 * Holds a reply with two levels of map points: each DataBean is a named group with its own
 * coordinates and a city_list of cities, each with an id, a name and coordinates. Both levels
 * implement Serializable, so a group and its cities can be passed along together.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;
import java.util.List;

public class MapCitiesDTO extends BaseData {
    List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        String name;
        double latitude;
        double longitude;
        List<CityListBean> city_list;

        public String getName() {
            return name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public static class CityListBean implements Serializable {
            /**
             * Only the inner city carries an id; a group is told apart by its name alone.
             */
            int id;
            String name;
            double latitude;
            double longitude;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
