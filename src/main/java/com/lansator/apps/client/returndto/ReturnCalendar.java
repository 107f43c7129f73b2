/*
 * Holds a reply whose data is a plain list of DateEntity items.
 */
package com.lansator.apps.client.returndto;

import java.util.List;

public class ReturnCalendar extends BaseData {
    List<DateEntity> data;

    public List<DateEntity> getData() {
        return data;
    }
}
