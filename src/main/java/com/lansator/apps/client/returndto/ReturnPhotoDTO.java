package com.lansator.apps.client.returndto;

public class ReturnPhotoDTO {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
