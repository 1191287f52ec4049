/*
 * Immutable code-and-name pair: both fields are final, set once through create or a subclass
 * constructor, and neither is checked, so either may be null.
 */
package com.synefen.tenant.domain.entities.valueTypes;

import com.synefen.Infrastructures.entities.ValueType;

/**
 * 编码及名称(如行政区划); 以一列保存, 见 ItemValueTypeConverter
 */
public class ItemValueType extends ValueType {

    /**
     * 编码
     */
    private final String code;

    /**
     * 名称
     */
    private final String name;

    /**
     * Protected so that only subclasses call it directly; other callers use create.
     */
    protected ItemValueType(final String code, final String name) {
        this.code = code;
        this.name = name;
    }

    public static ItemValueType create(final String code, final String name) {
        return new ItemValueType(code, name);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
