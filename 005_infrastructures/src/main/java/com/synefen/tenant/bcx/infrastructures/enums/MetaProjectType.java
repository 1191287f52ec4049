/*
 * Metadata project scopes, system, operating platform and tenant, each pairing a code 0 to 2 with
 * a label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum MetaProjectType {

    System(0, "系统"),

    Platform(1, "运营平台"),

    Tenant(2, "租户");

    private final int value;
    private final String name;

    MetaProjectType(int i, String name) {
        this.value = i;
        this.name = name;
    }
}
