package com.synefen.tenant.bcx.infrastructures.exceptions;

/**
 * NoImplementTenantException
 * 功能描述: 没有实现
 */
public class NoImplementTenantException extends TenantExceptionAbstract {
}
