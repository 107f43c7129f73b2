/*
 * Read-only status entry of an integer id, a name and a description; not Serializable.
 */
package com.lansator.apps.client.dto;

public class ButlerServiceConsultStatusDTO {
    int Id;
    String StatusName;
    String StatusDesc;

    public int getId() {
        return Id;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public String getStatusName() {
        return StatusName;
    }
}
