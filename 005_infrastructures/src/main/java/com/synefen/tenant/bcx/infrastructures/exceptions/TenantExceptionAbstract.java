/*
 * Abstract RuntimeException base for the tenant exceptions, so they need no throws clause; its
 * protected constructors only forward to RuntimeException.
 */
package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * TenantExceptionAbstract
 * 功能描述: 租户异常的基类
 */
public abstract class TenantExceptionAbstract extends RuntimeException {

    protected TenantExceptionAbstract() {
        super();
    }

    protected TenantExceptionAbstract(String msg) {
        super(msg);
    }

    protected TenantExceptionAbstract(String msg, Throwable e) {
        super(msg, e);
    }
}
