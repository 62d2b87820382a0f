package com.velvenor.gxjobslearningsystem.base;

/**
 * One choice of a selection list: a shown name and the code it stands for.
 */
public class BaseSelectObject {
    private String id;
    private String name;
    private String code;

    public BaseSelectObject(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
