/*
 * Process-wide singleton that holds the current-user context and a component resolver. The
 * resolver must be assigned at startup before resolve is called.
 */
package com.synefen.tenant.bcx.infrastructures;

/**
 * 租户上下文: 当前用户(线程级)及组件解析器的统一入口
 */
public final class TenantContext {
    private static final TenantContext instance = new TenantContext();

    /**
     * The same context object is handed to every caller, for the life of the process.
     */
    private final TenantEmployeeContext userContext = new TenantEmployeeContext();
    private InjectResolver injectResolver;

    private TenantContext() {
    }

    public static TenantContext getInstance() {
        return instance;
    }

    public TenantEmployeeContext getUserContext() {
        return userContext;
    }

    /**
     * 由程序启动时注入组件解析器(如Spring容器)
     */
    public void assignInjectResolver(InjectResolver injectResolver) {
        this.injectResolver = injectResolver;
    }

    public <T> T resolve(Class<T> requiredType) {
        // Calling resolve before assignInjectResolver fails here with a clear message rather than
        // with a NullPointerException.
        if (injectResolver == null) {
            throw new IllegalStateException("TenantContext的组件解析器尚未初始化");
        }
        return injectResolver.resolve(requiredType);
    }
}
