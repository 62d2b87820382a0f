package com.velvenor.gxjobslearningsystem.entity;

/**
 * One entry of the org user list (getUserOrg.ht, a JSON array).
 */
public class MessageContact {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
