/*
 * Calls the supplier up to three times, retrying only on RetryableTenantException and with no
 * delay between attempts. Any other exception escapes on the attempt that raised it.
 */
package com.synefen.tenant.bcx.infrastructures.components;

import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import java.util.function.Supplier;

/**
 * 默认的重试组件: 遇到RetryableTenantException时重试(最多执行3次), 其余异常直接抛出
 */
public class DefaultRetryProviderImpl implements RetryProvider {
    private static final int MAX_ATTEMPTS = 3;

    @Override
    public <T> T doExecute(Supplier<T> supplier) {
        RetryableTenantException lastException = null;
        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            try {
                return supplier.get();
            } catch (RetryableTenantException ex) {
                // Earlier failures are discarded. After the third failure, only the last one is
                // thrown.
                lastException = ex;
            }
        }
        throw lastException;
    }
}
