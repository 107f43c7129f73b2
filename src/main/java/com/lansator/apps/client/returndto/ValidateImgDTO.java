/*
 * Holds one String data value, exposed only through getData.
 */
package com.lansator.apps.client.returndto;

public class ValidateImgDTO {
    String data;

    public String getData() {
        return data;
    }
}
