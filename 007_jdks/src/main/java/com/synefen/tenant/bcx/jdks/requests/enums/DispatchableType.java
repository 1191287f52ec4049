/*
 * Two dispatchability states, each carrying an int code (0 for Yes, 1 for No) and a display label.
 */
package com.synefen.tenant.bcx.jdks.requests.enums;

public enum DispatchableType {
    /**
     * 可调度
     */
    Yes(0, "可调度"),
    /**
     * 不可调度
     */
    No(1, "不可调度");

    private final int value;
    private final String name;

    DispatchableType(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
