package com.velvenor.gxjobslearningsystem.entity;

/**
 * One node of a book's chapter tree (id, pId and name place it in the tree).
 */
public class TreeZTreeNode {
    private String id;
    private String pId;
    private String name;
    private String customAttrs;
    private String extParam;
    private String extParam3;
    private String extParam4;

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }

    public String getExtParam() {
        return extParam;
    }

    public String getExtParam3() {
        return extParam3;
    }

    public String getExtParam4() {
        return extParam4;
    }
}
