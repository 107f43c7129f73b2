/*
 * Holds a reply whose data is a flat list of apartment map points, each an id, a name and a
 * coordinate pair. DataBean has no fields of its own and only scopes ApartmentListBean, so the
 * list holds the inner beans directly.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class MapApartmentDTO extends BaseData {
    List<DataBean.ApartmentListBean> data;

    public List<DataBean.ApartmentListBean> getData() {
        return data;
    }

    public static class DataBean {
        public static class ApartmentListBean {
            int apartmentId;
            String name;
            double latitude;
            double longitude;

            public int getApartmentId() {
                return apartmentId;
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
