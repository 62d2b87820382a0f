/*
 * Holds one message: its sender name, send time, content and read flag, all as text.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class Message {
    private String userName;
    private String sendTime;
    private String content;
    private String ifRead;

    public String getUserName() {
        return userName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getContent() {
        return content;
    }

    public String getIfRead() {
        return ifRead;
    }
}
