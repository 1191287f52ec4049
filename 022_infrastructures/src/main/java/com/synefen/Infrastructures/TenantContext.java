/*
 * Process-wide singleton holding the user context, a per-thread key-value map and the component
 * resolver. setValue and getValueAndRemove pass values within one thread. resolve delegates to the
 * resolver, which startup code must assign first.
 */
package com.synefen.Infrastructures;

import com.synefen.tenant.bcx.infrastructures.InjectResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * 租户上下文: 当前用户、线程内传递的值以及组件解析的统一入口
 */
public final class TenantContext {
    private static final TenantContext instance = new TenantContext();

    private final TenantUserContext userContext = new TenantUserContext();
    /**
     * Each thread lazily gets its own HashMap, so values are never visible across threads.
     */
    private final ThreadLocal<Map<Object, Object>> values = ThreadLocal.withInitial(HashMap::new);
    private InjectResolver injectResolver;

    private TenantContext() {
    }

    public static TenantContext getInstance() {
        return instance;
    }

    public TenantUserContext getUserContext() {
        return userContext;
    }

    /**
     * 在当前线程内以key暂存一个值(例如事件处理者交回给发起方的结果)
     */
    public void setValue(Object key, Object value) {
        values.get().put(key, value);
    }

    /**
     * Reading removes the entry, so a second call with the same key returns null.
     */
    public Object getValueAndRemove(Object key) {
        return values.get().remove(key);
    }

    /**
     * 由程序启动时注入组件解析器(如Spring容器)
     */
    public void assignInjectResolver(InjectResolver injectResolver) {
        this.injectResolver = injectResolver;
    }

    public <T> T resolve(Class<T> requiredType) {
        // Calling resolve before assignInjectResolver fails here with a clear message instead of a
        // NullPointerException.
        if (injectResolver == null) {
            throw new IllegalStateException("TenantContext的组件解析器尚未初始化");
        }
        return injectResolver.resolve(requiredType);
    }
}
