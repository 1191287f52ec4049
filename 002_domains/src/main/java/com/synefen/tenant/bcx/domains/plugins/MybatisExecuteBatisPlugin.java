/*
 * Intercepts every MyBatis Executor.update call and runs it inside the retry provider. A failure
 * is sorted into one of three exception types: integrity violations, duplicate entries and SQL
 * syntax errors become IgnoreTenantException, a lost MySQL connection becomes
 * RetryableTenantException, and everything else becomes BadTenantException. The checks run in a
 * fixed order, cause type first and stack-trace text second, so the first match decides the type.
 */
package com.synefen.tenant.bcx.domains.plugins;

import com.synefen.tenant.bcx.infrastructures.components.RetryProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.IgnoreTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.mysql.cj.jdbc.exceptions.CommunicationsException;

import java.sql.SQLIntegrityConstraintViolationException;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;

/**
 * Matches Executor.update(MappedStatement, Object), which MyBatis uses for insert, update and
 * delete statements; select queries are not intercepted.
 */
@Intercepts({
        @Signature(type = Executor.class,
                method = "update",
                args = {MappedStatement.class, Object.class})
})
public class MybatisExecuteBatisPlugin implements Interceptor {

    private final RetryProvider retryProvider;

    public MybatisExecuteBatisPlugin(RetryProvider retryProvider) {
        this.retryProvider = retryProvider;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // The whole call, translation included, runs inside doExecute, so the provider receives
        // the translated exception rather than the raw driver one.
        return retryProvider.doExecute(() -> {
            try {
                return invocation.proceed();
            } catch (Exception e) {
                // Only the direct cause is examined, since MyBatis wraps the driver exception;
                // causes nested deeper fall through to the text checks below.
                if (e.getCause() != null) {
                    Class tClass =e.getCause().getClass();
                    // A constraint violation, such as a duplicate key, is classed as ignorable
                    // rather than retryable.
                    if (SQLIntegrityConstraintViolationException.class.isAssignableFrom(tClass)) {
                        throw new IgnoreTenantException("Mybatis执行异常", e);
                    }

                    // A driver CommunicationsException means the connection to MySQL failed; it is
                    // the only case marked retryable.
                    if (CommunicationsException.class.isAssignableFrom(tClass)) {
                        throw new RetryableTenantException("网络异常, 即将重试", e);
                    }
                }

                // Falls back to searching the full stack trace as text, which also reaches causes
                // nested more than one level down.
                final String detail = ExceptionUtil.getStackMessage(e);

                // Matches the MySQL duplicate-key message wherever it appears in the trace,
                // catching duplicates the cause check missed.
                if (detail.contains("Duplicate entry")) {
                    throw new IgnoreTenantException("重复数据提交异常", e);
                }

                if (detail.contains("SQLSyntaxErrorException")) {
                    throw new IgnoreTenantException("SQL脚本异常; 请检查脚本语句", e);
                }

                // Any failure not matched above keeps its original message and cause.
                throw new BadTenantException(e.getMessage(), e);
            }
        });
    }
}
