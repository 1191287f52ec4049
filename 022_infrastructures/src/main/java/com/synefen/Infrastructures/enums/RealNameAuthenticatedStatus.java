/*
 * Real-name verification states, each with a Chinese label that getTypeName returns.
 */
package com.synefen.Infrastructures.enums;

/**
 * 实名认证状态
 */
public enum RealNameAuthenticatedStatus {
    UnAuthenticated("未认证"),
    Authenticating("认证中"),
    Passed("已认证"),
    Failed("认证失败");

    private final String typeName;

    RealNameAuthenticatedStatus(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
