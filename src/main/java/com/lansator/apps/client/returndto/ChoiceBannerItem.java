/*
 * One banner entry: a name, a target url and an image source, all text and read-only outside the
 * package.
 */
package com.lansator.apps.client.returndto;

import java.io.Serializable;

public class ChoiceBannerItem implements Serializable {
    String name;
    String url;
    String image_src;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImage_src() {
        return image_src;
    }
}
