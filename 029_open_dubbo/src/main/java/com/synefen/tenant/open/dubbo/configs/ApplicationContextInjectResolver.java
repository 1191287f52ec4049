/*
 * Lets TenantContext look up Spring beans by type. The resolver registers itself with the
 * TenantContext singleton as soon as Spring hands it the application context.
 */
package com.synefen.tenant.open.dubbo.configs;

import com.synefen.tenant.bcx.infrastructures.InjectResolver;
import com.synefen.tenant.bcx.infrastructures.TenantContext;

import java.util.Collection;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * TenantContext的组件解析器: 从Spring容器中取组件
 */
@Component
public class ApplicationContextInjectResolver implements InjectResolver, ApplicationContextAware {
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        // Registration happens only here, so TenantContext cannot resolve components until this
        // bean has been initialized.
        TenantContext.getInstance().assignInjectResolver(this);
    }

    @Override
    public <T> T resolve(Class<T> requiredType) {
        return applicationContext.getBean(requiredType);
    }

    @Override
    public <T> Collection<T> resolveAll(Class<T> requiredType) {
        // Returns every bean of the type, or an empty collection when none exists; resolve, by
        // contrast, throws when no unique bean matches.
        return applicationContext.getBeansOfType(requiredType).values();
    }
}
