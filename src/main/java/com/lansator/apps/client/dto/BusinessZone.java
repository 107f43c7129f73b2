/*
 * Read-only serializable business zone: a name, an integer id and a city id kept as a string, so
 * comparing ids needs conversion.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class BusinessZone implements Serializable {
    String name;
    int id;
    String city_id;

    public String getCity_id() {
        return city_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
