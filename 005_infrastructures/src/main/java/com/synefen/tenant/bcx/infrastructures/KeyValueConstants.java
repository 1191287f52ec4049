/*
 * Shared string keys and values for client IP checks: forwarding header names, plus a parameter
 * name and wildcard value for skipping validation.
 */
package com.synefen.tenant.bcx.infrastructures;

public class KeyValueConstants {

    // 忽略IP验证的客户端数据值
    public static final String IGNORE_IP_ADDRESS_VALUE = "*";
    // 允许指定忽略客户端IP地址验证值的参数名
    public static final String IGNORE_IP_ADDRESS_VALUE_PARAMETER_NAME = "skip-ip-validation";
    // 客户端IP地址相关的Header键值
    public static final String HEADER_X_FORWARD_FOR = "x-forwarded-for";
    public static final String HEADER_X_REAL_FOR = "x-real-ip";
}
