/*
 * Holds a reply whose data has a list of room cards and a row_count; ListsEntity adds nothing to
 * HousesDTO, and row_count is stored apart from list.size(), which nothing here keeps equal.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class OtherApartmentDTO extends BaseData {
    DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        List<ListsEntity> list;
        int row_count;

        public List<ListsEntity> getList() {
            return list;
        }

        public int getRow_count() {
            return row_count;
        }
    }

    public static class ListsEntity extends HousesDTO {
    }
}
