/*
 * Converts a String-keyed map attribute to JSON text for a single database column and back with
 * Jackson: a null or empty map is stored as NULL, and NULL, blank or JSON null text reads back as
 * an empty mutable HashMap.
 */
package com.synefen.tenant.domain.entities.converters;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter
public class JsonMapConverter implements AttributeConverter<Map<String, Object>, String> {

    /**
     * Shared by every call; Jackson's mapper is safe for concurrent use while its configuration is
     * left unchanged.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public String convertToDatabaseColumn(Map<String, Object> attribute) {
        if (attribute == null || attribute.isEmpty()) {
            return null;
        }
        try {
            return objectMapper.writeValueAsString(attribute);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to serialize dynamicFields to JSON", e);
        }
    }

    @Override
    public Map<String, Object> convertToEntityAttribute(String dbData) {
        if (dbData == null || dbData.trim().isEmpty()) {
            return new HashMap<>();
        }
        try {
            // The raw Map.class target makes nested objects come back as maps and arrays as lists;
            // the text null parses to null, hence the fallback below.
            Map<String, Object> value = objectMapper.readValue(dbData, Map.class);
            return value == null ? new HashMap<>() : value;
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to deserialize dynamicFields from JSON", e);
        }
    }
}
