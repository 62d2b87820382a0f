/*
 * Holds one dictionary entry: its display text and its code, both strings.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class DDictionary {
    private String recordText;
    private String recordCode;

    public String getRecordText() {
        return recordText;
    }

    public String getRecordCode() {
        return recordCode;
    }
}
