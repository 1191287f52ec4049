/*
 * Lets code outside Spring fetch beans by type. When Spring hands over the application context,
 * this resolver stores it and registers itself with the TenantContext singleton, and later resolve
 * calls look beans up in that context.
 */
package com.synefen.Infrastructures.components.impls;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.InjectResolver;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 以Spring容器作为 TenantContext 的组件解析器(实体内通过 TenantContext.resolve 取得 EventDispatcher 等组件)
 */
@Component
public class SpringInjectResolver implements InjectResolver, ApplicationContextAware {
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        // Registration happens only here, so TenantContext.resolve works only after Spring has
        // called this setter.
        TenantContext.getInstance().assignInjectResolver(this);
    }

    @Override
    public <T> T resolve(Class<T> requiredType) {
        return this.applicationContext.getBean(requiredType);
    }

    @Override
    public <T> Collection<T> resolveAll(Class<T> requiredType) {
        return this.applicationContext.getBeansOfType(requiredType).values();
    }
}
