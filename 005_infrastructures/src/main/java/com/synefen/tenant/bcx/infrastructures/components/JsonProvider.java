/*
 * Defines JSON conversion for objects, single values and lists. A fastjson-backed default
 * implementation is nested inside the interface.
 */
package com.synefen.tenant.bcx.infrastructures.components;

import com.alibaba.fastjson.JSON;

import java.util.Collection;

/**
 * JSON序列化组件
 */
public interface JsonProvider {

    String getJson(Object data);

    <T> T toObject(Class<T> tClass, String json);

    <T> Collection<T> toObjects(Class<T> tClass, String json);

    /**
     * 基于fastjson的默认实现(遵循@JSONField的命名)
     */
    class DefaultJsonProvider implements JsonProvider {

        public DefaultJsonProvider() {
        }

        @Override
        public String getJson(Object data) {
            return JSON.toJSONString(data);
        }

        @Override
        public <T> T toObject(Class<T> tClass, String json) {
            return JSON.parseObject(json, tClass);
        }

        @Override
        public <T> Collection<T> toObjects(Class<T> tClass, String json) {
            // fastjson parseArray returns a List, so the elements come back in the JSON array's
            // order.
            return JSON.parseArray(json, tClass);
        }
    }
}
