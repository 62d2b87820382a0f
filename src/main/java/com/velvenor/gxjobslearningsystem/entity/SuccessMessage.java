package com.velvenor.gxjobslearningsystem.entity;

/**
 * Answer of fileUpload.ht: result "1" with the stored path in message.
 */
public class SuccessMessage {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
