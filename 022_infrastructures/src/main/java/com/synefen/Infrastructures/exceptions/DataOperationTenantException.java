/*
 * Tenant exception with a code and a string payload, both exposed through Lombok getters.
 */
package com.synefen.Infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import lombok.Getter;

/**
 * DataOperationTenantException
 * 功能描述: 数据操作不被接受; 带错误码及相关数据
 */
@Getter
public class DataOperationTenantException extends TenantExceptionAbstract {
    private final String code;
    private final String data;

    /**
     * Takes the message first, then code and data; data here is a String, not an Object.
     */
    public DataOperationTenantException(String message, String code, String data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
