/*
 * Holds a reply whose data is a list of groups, each with a city_list of entries that carry only a
 * name; every getter returns the stored reference itself.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class AllCityDTO extends BaseData {
    List<CityBean> data;

    public List<CityBean> getData() {
        return data;
    }

    public static class CityBean {
        List<CityListBean> city_list;

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public static class CityListBean {
            String name;

            public String getName() {
                return name;
            }
        }
    }
}
