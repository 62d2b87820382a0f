/*
 * Holds the newest release's version code, notes, package name, id and size.
 */
package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of getLatestVersionDesc.ht.
 */
public class VersionUpdate {
    /**
     * verCode is an int, so newer-release checks compare numbers, not text.
     */
    private int verCode;
    private String whatsNew;
    private String apkName;
    private String id;
    /**
     * The size is a long, so sizes beyond Integer.MAX_VALUE bytes still fit.
     */
    private long totalByte;

    public int getVerCode() {
        return verCode;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getApkName() {
        return apkName;
    }

    public String getId() {
        return id;
    }

    public long getTotalByte() {
        return totalByte;
    }
}
