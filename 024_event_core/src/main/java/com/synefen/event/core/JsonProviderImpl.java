/*
 * JSON conversion backed by fastjson. Implementing Serializable lets an instance be captured
 * inside Flink operators, which are serialized to be shipped to workers.
 */
package com.synefen.event.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;

/**
 * 基于fastjson的JSON实现(可被Flink算子序列化)
 */
public class JsonProviderImpl implements JsonProvider, Serializable {

    @Override
    public String getJson(Object value) {
        // With circular reference detection disabled, an object reached more than once is written
        // out in full each time instead of as a fastjson $ref marker.
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect);
    }

    @Override
    public <T> T toObject(Class<T> clazz, String json) {
        // Note the parameter order: the class comes first in this interface but second in
        // fastjson's call.
        return JSON.parseObject(json, clazz);
    }
}
