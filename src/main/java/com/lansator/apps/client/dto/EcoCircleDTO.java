/*
 * Describes one category node with id, name, description, picture URL and position, and nests
 * children of the same type to form a tree.
 */
package com.lansator.apps.client.dto;

import java.util.List;

public class EcoCircleDTO {
    int Id;
    String TypeName;
    String TypeDesc;
    String PicUrl;
    int TypePosition;
    List<EcoCircleDTO> Children;

    public int getId() {
        return Id;
    }

    public String getTypeName() {
        return TypeName;
    }

    public String getTypeDesc() {
        return TypeDesc;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public int getTypePosition() {
        return TypePosition;
    }

    /**
     * Returns null if the field was never assigned, so check before iterating.
     */
    public List<EcoCircleDTO> getChildren() {
        return Children;
    }
}
