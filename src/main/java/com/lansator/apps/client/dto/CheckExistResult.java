/*
 * Read-only wrapper of one boolean, false by default.
 */
package com.lansator.apps.client.dto;

public class CheckExistResult{
    
    boolean IsExistBool;

    public boolean isIsExistBool() {
        return IsExistBool;
    }

}
