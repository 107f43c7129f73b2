/*
 * Holds a reply whose data is a single string rather than an object.
 */
package com.lansator.apps.client.returndto;

public class ReturnUploadAvatar extends BaseData {
    String data;

    public String getData() {
        return data;
    }
}
