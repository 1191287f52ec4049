/*
 * Categories of metadata page settings: variables, fields, classes, events and settings, coded 0
 * to 4 with labels.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum MetaPageSettingType {

    Variables(0, "系统变量"),

    Fields(1, "系统字段"),

    Classes(2, "系统类"),

    Events(3, "系统事件"),

    Settings(4, "系统设置"),
    ;

    private final int value;
    private final String name;

    MetaPageSettingType(int i, String name) {
        this.value = i;
        this.name = name;
    }
}
