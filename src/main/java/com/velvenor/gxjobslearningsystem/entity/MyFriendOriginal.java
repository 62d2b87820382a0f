/*
 * Pairs an int result with the friend rows; rows stays null if absent.
 */
package com.velvenor.gxjobslearningsystem.entity;

import java.util.List;

/**
 * Friend / followed-expert list answer.
 */
public class MyFriendOriginal {
    private int result;
    private List<MyFriend> rows;

    public int getResult() {
        return result;
    }

    public List<MyFriend> getRows() {
        return rows;
    }
}
