package com.velvenor.gxjobslearningsystem.entity;

import java.io.Serializable;

/**
 * What one screen hands the next (put in the Intent under BaseFragment.EXTRA_PARAMS). The setters
 * return this so calls can be chained. The item must be Serializable to travel.
 */
public class BaseParams<T> implements Serializable {
    private String id;
    private String code;
    private String name;
    private int type;
    private int from;
    private T item;

    public String getId() {
        return id;
    }

    public BaseParams<T> setId(String id) {
        this.id = id;
        return this;
    }

    public String getCode() {
        return code;
    }

    public BaseParams<T> setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public BaseParams<T> setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public BaseParams<T> setType(int type) {
        this.type = type;
        return this;
    }

    public int getFrom() {
        return from;
    }

    public BaseParams<T> setFrom(int from) {
        this.from = from;
        return this;
    }

    public T getItem() {
        return item;
    }

    public BaseParams<T> setItem(T item) {
        this.item = item;
        return this;
    }
}
