/*
 * Tenant exception that carries a string code beside the message and an arbitrary data object,
 * with Lombok getters for both.
 */
package com.synefen.Infrastructures.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import lombok.Getter;

/**
 * AbnormalPersonnelException
 * 功能描述: 从业异常人员; 带错误码(如 1000601 需确认录用, 1000602 不可录用)及相关数据
 */
@Getter
public class AbnormalPersonnelException extends TenantExceptionAbstract {
    private final String code;
    private final Object data;

    /**
     * Argument order is code, message, data, unlike DataOperationTenantException.
     */
    public AbnormalPersonnelException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
