/*
 * Whether a dynamic mapping has no configuration or is SQL-based, coded 0 and 1.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum DynamicMappingType {

    None(0, "空配置"),
    Sql(1, "Sql");

    private final int value;
    private final String name;

    DynamicMappingType(int i, String name) {
        this.value = i;
        this.name = name;
    }
}
