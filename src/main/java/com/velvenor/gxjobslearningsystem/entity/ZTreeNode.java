/*
 * Holds one tree node, a name with its extParam. Both fields have setters, and the class is
 * Serializable, so code can build a node itself and pass it inside an Intent.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

/**
 * One dictionary tree node; travels as the BaseParams item.
 */
public class ZTreeNode implements Serializable {
    private String name;
    private String extParam;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }
}
