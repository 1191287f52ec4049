/*
 * Jackson wrapper that converts objects to JSON strings and JSON back to a single object or a
 * list. Processing failures are rethrown as BadTenantException with the original cause attached.
 */
package com.synefen.Infrastructures.components.impls;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * 基于Jackson的JSON序列化: 按字段读写(快照类多为只有字段和getter的值对象), 忽略未知属性
 */
@Component
public class JsonProviderImpl implements JsonProvider {
    /**
     * Getter, setter, creator and is-getter detection is switched off, and fields of any
     * visibility are used. JSON names therefore come from field names, and getters never add extra
     * properties.
     */
    private final ObjectMapper mapper = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    @Override
    public String getJson(Object data) {
        try {
            return mapper.writeValueAsString(data);
        } catch (JsonProcessingException ex) {
            throw new BadTenantException("无法序列化为JSON", ex);
        }
    }

    @Override
    public <T> T toObject(Class<T> tClass, String json) {
        // Null or empty text returns null. Whitespace-only text still reaches Jackson, which fails
        // on it, and that becomes BadTenantException.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return mapper.readValue(json, tClass);
        } catch (JsonProcessingException ex) {
            throw new BadTenantException("无法解析JSON", ex);
        }
    }

    @Override
    public <T> Collection<T> toObjects(Class<T> tClass, String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Reads a JSON array into a List of tClass. The declared return type is Collection,
            // but the instance is a List.
            return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(java.util.List.class, tClass));
        } catch (JsonProcessingException ex) {
            throw new BadTenantException("无法解析JSON", ex);
        }
    }
}
