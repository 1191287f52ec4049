/*
 * Immutable code and name pair used for each level of a LocationCommandItem. It is not a command
 * and has no validation, so either part may be null.
 */
package com.synefen.tenant.domain.services.commands.organizations;

/**
 * 行政区划项(编码及名称)
 */
public class ItemValueCommandItem {
    private final String code;
    private final String name;

    public ItemValueCommandItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static ItemValueCommandItem create(String code, String name) {
        return new ItemValueCommandItem(code, name);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
