/*
 * Static helper that maps any exception to a TenantExceptionAbstract, so callers can report
 * failures as tenant exceptions; a null input yields null.
 */
package com.synefen.tenant.domain.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.UnexpectedTenantException;
import com.synefen.tenant.domain.DomainConstraint;

/**
 * 将任意异常转换为租户异常: 已是(或包裹着)租户异常的原样返回, 唯一约束冲突为数据冲突, 其余为意外异常
 */
public final class TenantExceptionConverter {

    private TenantExceptionConverter() {
    }

    public static TenantExceptionAbstract cast(Exception ex) {
        if (ex == null) {
            return null;
        }
        Throwable current = ex;
        int depth = 0;
        // Walks at most 20 links of the cause chain and returns the first tenant exception it
        // finds. The depth limit and the self-cause check end the loop on cyclic or very long
        // chains.
        while (current != null && depth++ < 20) {
            if (current instanceof TenantExceptionAbstract) {
                return (TenantExceptionAbstract) current;
            }
            if (current.getCause() == current) {
                break;
            }
            current = current.getCause();
        }
        // Reached only when no tenant exception was found. The unique-constraint check is given
        // the original exception, not the last cause visited.
        if (DomainConstraint.isUniqueConstraintIssue(ex)) {
            return new ConflictTenantException("数据已经存在", ex);
        }
        return new UnexpectedTenantException(ex.getMessage(), ex);
    }
}
