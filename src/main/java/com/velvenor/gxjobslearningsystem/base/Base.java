package com.velvenor.gxjobslearningsystem.base;

/**
 * Bare answer carrying only a result code (1 = success).
 */
public class Base {
    private int result;

    public int getResult() {
        return result;
    }
}
