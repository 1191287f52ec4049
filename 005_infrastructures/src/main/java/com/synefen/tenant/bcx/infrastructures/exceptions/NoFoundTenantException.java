/*
 * Unchecked tenant exception for missing records that can carry an arbitrary data object alongside
 * its message for callers to read back.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * NoFoundTenantException
 * 功能描述: 找不到记录
 */
public class NoFoundTenantException extends TenantExceptionAbstract {

    private Object data;

    public NoFoundTenantException() {
        super("404. 找不到数据!");
    }

    public NoFoundTenantException(String msg) {
        super(msg);
    }

    public NoFoundTenantException(String msg, Object data) {
        this(msg);
        // Data is set after the message-only constructor runs; the other constructors leave data
        // null.
        this.setData(data);
    }

    public Object getData() {
        return data;
    }

    protected void setData(final Object data) {
        this.data = data;
    }
}
