/*
 * Serializable holder that wraps one cached value; create is the public way in, because the
 * constructor is protected.
 */
package com.synefen.Infrastructures.components.models;

import java.io.Serializable;

import lombok.Getter;

/**
 * 缓存项
 */
@Getter
public class DataCacheItem<T> implements Serializable {
    private final T data;

    protected DataCacheItem(T data) {
        this.data = data;
    }

    public static <T> DataCacheItem<T> create(T data) {
        return new DataCacheItem<>(data);
    }
}
