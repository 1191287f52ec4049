package com.synefen.tenant.bcx.jdks;

import java.util.Collection;

/**
 * Key-value cache contract: put both adds and overwrites, and delete comes in a single-key and a
 * collection form.
 */
public interface CacheWriterProvider {

    /**
     * 获取所有key
     *
     * @return 返回所有key集合
     */
    Collection<String> getAllKeys();

    /**
     * 获取值
     *
     * @param key 缓存key
     * @return 返回key对应缓存值
     */
    Object get(final String key);

    /**
     * 删除key
     *
     * @param key 缓存key
     */
    void delete(final String key);

    /**
     * 批量删除key
     *
     * @param keys 缓存key
     */
    void delete(final Collection<String> keys);

    /**
     * 添加或者更新
     *
     * @param key 缓存key
     * @param value key对应的值
     */
    void put(final String key,final  Object value);
}
