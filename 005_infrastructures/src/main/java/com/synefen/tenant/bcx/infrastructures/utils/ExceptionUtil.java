/*
 * Static helpers that turn an exception into its printed stack trace text and fit any exception
 * into the tenant exception type.
 */
package com.synefen.tenant.bcx.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

    /**
     * 获取异常的完整堆栈信息(含所有cause)
     */
    public static String getStackMessage(Exception ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * 已是租户异常的原样返回; 其余的包装为BadTenantException
     */
    public static TenantExceptionAbstract returnExpectedException(Exception ex, String message) {
        if (ex instanceof TenantExceptionAbstract tenantException) {
            return tenantException;
        }
        // The original exception is kept as the cause. The message argument is used only when
        // wrapping; an existing tenant exception keeps its own message.
        return new BadTenantException(message, ex);
    }
}
