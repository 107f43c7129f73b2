package com.lansator.apps.client.dto;

import java.io.Serializable;

/**
 * Tracks whether the item with this id is collected.
 */
public class ApartmentCollectDTO implements Serializable {
    private String id;
    private boolean isCollect;

    public ApartmentCollectDTO(String id, boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }


    public String getId() {
        return id;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Equal when ids match, whatever isCollect holds. Any other argument is not equal,
     * and id must not be null.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApartmentCollectDTO)) {
            return false;
        }
        return this.id.equals(((ApartmentCollectDTO) o).getId());
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
