/*
 * A Dubbo provider filter for results that carry an exception. Business exceptions go back to the
 * caller directly, with their cause chain removed when any link of it comes from outside java. and
 * the system package. Every other exception goes to the inherited ExceptionFilter handling. Before
 * a cause is removed, the full exception is logged, so the dropped detail stays in the server log.
 */
package com.synefen.tenant.open.dubbo.configs;

import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import java.lang.reflect.Constructor;

import org.apache.dubbo.common.constants.CommonConstants;
import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.filter.ExceptionFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 取代Dubbo默认的exception过滤器: 业务异常(TenantExceptionAbstract)原样返回给调用方, 其余异常按默认方式处理.
 * 业务异常的cause中有调用方不能反序列化的类(JDK及本系统以外, 如MyBatis/Spring的异常)时, 记录日志后去掉cause返回.
 */
@Activate(group = CommonConstants.PROVIDER)
public class TenantExceptionFilter extends ExceptionFilter {
    private static final Logger logger = LoggerFactory.getLogger(TenantExceptionFilter.class);
    /**
     * The trailing dot keeps look-alike prefixes out; classes from javax. or
     * com.synefen.Infrastructures count as foreign.
     */
    private static final String SYSTEM_PACKAGE = "com.synefen.tenant.";

    @Override
    public void onResponse(Result appResponse, Invoker<?> invoker, Invocation invocation) {
        if (appResponse.hasException() && appResponse.getException() instanceof TenantExceptionAbstract exception) {
            if (hasForeignCause(exception)) {
                logger.error("{}.{}: {}", invoker.getInterface().getName(), invocation.getMethodName(), exception.getMessage(), exception);
                appResponse.setException(withoutCause(exception));
            }
            // Business exceptions return here in both cases, so the default ExceptionFilter never
            // wraps them.
            return;
        }
        super.onResponse(appResponse, invoker, invocation);
    }

    private static boolean hasForeignCause(Throwable exception) {
        // Walks the whole cause chain. For example, a business exception caused by
        // java.sql.SQLException, which is in turn caused by an org.apache.ibatis exception, is
        // foreign because of that last link.
        for (Throwable cause = exception.getCause(); cause != null; cause = cause.getCause()) {
            String name = cause.getClass().getName();
            if (!name.startsWith("java.") && !name.startsWith(SYSTEM_PACKAGE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 同类型, 同消息, 无cause的异常
     */
    private static TenantExceptionAbstract withoutCause(TenantExceptionAbstract exception) {
        TenantExceptionAbstract copy = null;
        try {
            // Only public constructors are considered. A (String) constructor wins and ends the
            // search. A (String, Throwable) constructor is used with a null cause, but the loop
            // continues, so a later (String) constructor still replaces it. With neither, or when
            // the constructor throws, a BadTenantException with the same message is used and the
            // original type is lost.
            for (Constructor<?> constructor : exception.getClass().getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0] == String.class) {
                    copy = (TenantExceptionAbstract) constructor.newInstance(exception.getMessage());
                    break;
                }
                if (types.length == 2 && types[0] == String.class && Throwable.class.isAssignableFrom(types[1])) {
                    copy = (TenantExceptionAbstract) constructor.newInstance(exception.getMessage(), null);
                }
            }
        } catch (ReflectiveOperationException ex) {
            copy = null;
        }
        if (copy == null) {
            copy = new BadTenantException(exception.getMessage());
        }
        // The stack trace is copied so the caller still sees where the original exception was
        // raised.
        copy.setStackTrace(exception.getStackTrace());
        return copy;
    }
}
