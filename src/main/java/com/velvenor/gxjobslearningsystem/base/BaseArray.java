package com.velvenor.gxjobslearningsystem.base;

import java.util.ArrayList;

/**
 * List answer whose items are in rows.
 */
public class BaseArray<T> {
    private ArrayList<T> rows;

    public ArrayList<T> getRows() {
        return rows;
    }
}
