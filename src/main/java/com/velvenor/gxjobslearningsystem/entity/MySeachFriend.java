/*
 * Holds one friend-search hit: account, full name and level item, all as text.
 */
package com.velvenor.gxjobslearningsystem.entity;

public class MySeachFriend {
    private String account;
    private String fullname;
    private String levelItem;

    public String getAccount() {
        return account;
    }

    public String getFullname() {
        return fullname;
    }

    public String getLevelItem() {
        return levelItem;
    }
}
