/*
 * Read-only serializable bank entry of an integer id and a name.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class Bank implements Serializable {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
