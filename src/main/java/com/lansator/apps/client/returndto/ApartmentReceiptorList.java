/*
 * Holds a reply whose data lists contact entries of name, phone and an is_master int; nothing here
 * sorts the entries or picks out the one flagged by is_master.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ApartmentReceiptorList extends BaseData {
    List<ReceiptorList> data;

    public List<ReceiptorList> getData() {
        return data;
    }

    public static class ReceiptorList {
        String name;
        String phone;
        int is_master;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_master() {
            return is_master;
        }
    }
}
