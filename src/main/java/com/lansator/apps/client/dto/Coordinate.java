/*
 * Serializable holder of one Baidu and one Google value; both have getters, but only baidu has a
 * setter.
 */
package com.lansator.apps.client.dto;

import java.io.Serializable;

public class Coordinate implements Serializable {
    Baidu baidu;
    Google google;

    public Baidu getBaidu() {
        return baidu;
    }

    public Google getGoogle() {
        return google;
    }

    public void setBaidu(Baidu baidu) {
        this.baidu = baidu;
    }
}
