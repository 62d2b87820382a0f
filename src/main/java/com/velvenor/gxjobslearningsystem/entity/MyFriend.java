/*
 * Holds one friend link: the job number and name of the person added, the owner's number and name,
 * and the date it was registered.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class MyFriend {
    private String toAddJobno;
    private String toAddName;
    private String myNumber;
    private String myName;
    private String regDate;

    public String getToAddJobno() {
        return toAddJobno;
    }

    public String getToAddName() {
        return toAddName;
    }

    public String getMyNumber() {
        return myNumber;
    }

    public String getMyName() {
        return myName;
    }

    public String getRegDate() {
        return regDate;
    }
}
