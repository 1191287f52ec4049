/*
 * Converts ItemValueType to one column string and back, and autoApply makes JPA use it for every
 * ItemValueType attribute without an explicit annotation.
 */
package com.synefen.tenant.domain.entities.converters;

import com.synefen.tenant.domain.entities.valueTypes.ItemValueType;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * ItemValueType 以一列保存为"编码|名称"; 编码和名称都为空时为null
 */
@Converter(autoApply = true)
public class ItemValueTypeConverter implements AttributeConverter<ItemValueType, String> {

    private static final String SEPARATOR = "|";

    @Override
    public String convertToDatabaseColumn(ItemValueType attribute) {
        if (attribute == null || (attribute.getCode() == null && attribute.getName() == null)) {
            return null;
        }
        // A missing half becomes empty text: code "A1" with a null name gives "A1|", and a null
        // code with name "X" gives "|X".
        return (attribute.getCode() == null ? "" : attribute.getCode()) + SEPARATOR
                + (attribute.getName() == null ? "" : attribute.getName());
    }

    @Override
    public ItemValueType convertToEntityAttribute(String dbData) {
        if (dbData == null || dbData.isEmpty()) {
            return null;
        }
        // Splits at the first separator, so "A|B|C" reads back as code "A" and name "B|C".
        int index = dbData.indexOf(SEPARATOR);
        if (index < 0) {
            // Text with no separator becomes the code, with a null name.
            return ItemValueType.create(dbData, null);
        }
        String code = dbData.substring(0, index);
        String name = dbData.substring(index + 1);
        // Empty halves turn back into null, so "A1|" reads as code "A1" with a null name, matching
        // what was written.
        return ItemValueType.create(code.isEmpty() ? null : code, name.isEmpty() ? null : name);
    }
}
