/*
 * Record states, normal, disabled and deleted, each pairing a code 0 to 2 with a label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum DataStatus {

    Normal(0, "待确认"),

    Disabled(1, "禁用"),

    Deleted(2, "已删除");

    private final int value;
    private final String name;

    DataStatus(int i, String name) {
        this.value = i;
        this.name = name;
    }

}
