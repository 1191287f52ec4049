package com.synefen.event.core;

/**
 * JSON序列化/反序列化
 */
public interface JsonProvider {

    /**
     * 对象转JSON字符串
     *
     * @param value 对象
     * @return JSON字符串
     */
    String getJson(Object value);

    /**
     * JSON字符串转对象
     *
     * @param clazz 类型
     * @param json  JSON字符串
     * @return 对象
     */
    <T> T toObject(Class<T> clazz, String json);
}
