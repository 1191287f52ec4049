/*
 * Yes/no flag with a Chinese label for each value.
 */
package com.synefen.Infrastructures.enums;

/**
 * 是否(序号即库中的值: 0否, 1是)
 */
public enum TrueFalseStatus {
    /**
     * Declaration order fixes the ordinals 0 and 1, which are the stored values.
     */
    False("否"),
    True("是");

    private final String typeName;

    TrueFalseStatus(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
