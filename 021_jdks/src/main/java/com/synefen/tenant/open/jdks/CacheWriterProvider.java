package com.synefen.tenant.open.jdks;

import java.util.Collection;

/**
 * 缓存服务
 *
 */
public interface CacheWriterProvider {
    /**
     * 获取所有的key
     *
     * @return 所有key
     */
    Collection<String> getAllKeys();

    /**
     * 根据key获取缓存内容
     *
     * @param key key
     * @return 缓存内容
     */
    Object get(String key);

    /**
     * 删除缓存
     *
     * @param key key
     */
    void delete(String key);

    /**
     * 删除缓存
     *
     * @param keys keys
     */
    void delete(Collection<String> keys);

    /**
     * 缓存单个值
     *
     * @param key   缓存key
     * @param value 缓存值
     */
    void put(String key, Object value);
}
