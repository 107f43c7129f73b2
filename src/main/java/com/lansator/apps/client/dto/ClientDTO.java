/*
 * Id and text pair with package-private fields and no accessors.
 */
package com.lansator.apps.client.dto;

public class ClientDTO {
    int id;
    String applicition;
}
