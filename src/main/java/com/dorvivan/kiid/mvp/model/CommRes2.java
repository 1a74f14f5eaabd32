/*
 * Adds a generic data value, read through getData, to the response header.
 */
package com.dorvivan.kiid.mvp.model;

/**
 * 带数据的回复
 */
public class CommRes2<T> extends CommRes {

    private T data;

    public T getData() {
        return data;
    }
}
