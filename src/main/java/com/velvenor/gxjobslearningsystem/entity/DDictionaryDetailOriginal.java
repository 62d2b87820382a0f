package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of addLabelType.ht: result 1 with the new entry in data.
 */
public class DDictionaryDetailOriginal {
    private String message;
    private int result;
    private DDictionary data;

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public DDictionary getData() {
        return data;
    }
}
