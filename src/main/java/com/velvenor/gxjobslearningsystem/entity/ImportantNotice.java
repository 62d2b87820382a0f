/*
 * Holds one notice's title, document kind and registration date as plain strings, null when
 * absent.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class ImportantNotice {
    private String noticeTitle;
    private String docKindName;
    private String regDate;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getDocKindName() {
        return docKindName;
    }

    public String getRegDate() {
        return regDate;
    }
}
