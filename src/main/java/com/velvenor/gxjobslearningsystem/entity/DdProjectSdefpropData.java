/*
 * Holds a single path string, sdefpropPath, readable only through its getter.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class DdProjectSdefpropData {
    private String sdefpropPath;

    public String getSdefpropPath() {
        return sdefpropPath;
    }
}
