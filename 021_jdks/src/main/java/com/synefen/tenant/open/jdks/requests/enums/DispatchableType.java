/*
 * Enumerates two dispatch states, each pairing an int code (0 or 1) with a Chinese label.
 */
package com.synefen.tenant.open.jdks.requests.enums;

/**
 * <h1>可调度否</h1>
 * <p>
 * 0. 可调度
 * 1. 不可调度
 * <p>
 */
public enum DispatchableType {

    Yes(0, "可调度"),

    No(1, "不可调度");

    private final int value;

    private final String name;

    DispatchableType(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
