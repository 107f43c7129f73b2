/*
 * Serializable id and title pair with package-private fields and no accessors.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class ActivityClassDTO implements Serializable {

    int id;
    String title;
}
