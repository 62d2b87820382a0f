package com.velvenor.gxjobslearningsystem.base;

/**
 * Answer whose payload is in data.
 */
public class BaseOriginal<T> {
    private T data;

    public T getData() {
        return data;
    }
}
