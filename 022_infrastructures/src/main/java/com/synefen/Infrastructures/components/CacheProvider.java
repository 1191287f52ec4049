package com.synefen.Infrastructures.components;

import java.util.function.Supplier;

/**
 * 缓存
 */
public interface CacheProvider {

    /**
     * 取缓存的值; 没有时由loader加载并缓存
     */
    <T> T get(String key, Supplier<T> loader);
}
