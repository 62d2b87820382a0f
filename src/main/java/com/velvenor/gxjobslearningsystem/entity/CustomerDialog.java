package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

/**
 * One shown name with the value it stands for (a picker row, or the joined names and job numbers
 * of the picked people).
 */
public class CustomerDialog implements Serializable {
    private String name;
    private String value;

    public CustomerDialog(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
