/*
 * Checks that ItemValueTypeConverter stores code and name in one column joined by a vertical bar,
 * so 110101 and a name become 110101|name, and reads that column back.
 */
package com.synefen.tenant.domain.entities.converters;

import com.synefen.tenant.domain.entities.valueTypes.ItemValueType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ItemValueTypeConverterTest {

    @Test
    void codeAndNameShareOneColumn() {
        ItemValueTypeConverter converter = new ItemValueTypeConverter();

        String column = converter.convertToDatabaseColumn(ItemValueType.create("110101", "东城区"));
        assertEquals("110101|东城区", column);
        ItemValueType back = converter.convertToEntityAttribute(column);
        assertEquals("110101", back.getCode());
        assertEquals("东城区", back.getName());

        // A value with both parts null stores null, a null column reads as null, and an empty name
        // after the bar reads back as null.
        assertNull(converter.convertToDatabaseColumn(ItemValueType.create(null, null)));
        assertNull(converter.convertToEntityAttribute(null));
        assertNull(converter.convertToEntityAttribute("110101|").getName());
    }
}
