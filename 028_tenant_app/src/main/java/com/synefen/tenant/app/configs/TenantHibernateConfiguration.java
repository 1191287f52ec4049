/*
 * Plugs the tenant persistence interceptor into Hibernate through a Spring Boot properties
 * customizer. Every session from the session factory then calls its before method when an entity
 * is saved or flushed as dirty.
 */
package com.synefen.tenant.app.configs;

import com.synefen.Infrastructures.DataPersistentInterceptor;
import com.synefen.tenant.domain.TenantDataPersistentInterceptorImpl;

import java.io.Serializable;

import org.hibernate.EmptyInterceptor;
import org.hibernate.type.Type;
import org.springframework.boot.autoconfigure.orm.jpa.HibernatePropertiesCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * TenantDataPersistentInterceptorImpl 作为Hibernate的拦截器: 实体插入或更新写库之前调用其 before
 */
@Configuration
public class TenantHibernateConfiguration {

    @Bean
    public HibernatePropertiesCustomizer tenantDataPersistentInterceptor() {
        // One interceptor instance is captured here and shared by all sessions, because Hibernate
        // keeps a single session-factory interceptor.
        DataPersistentInterceptor interceptor = new TenantDataPersistentInterceptorImpl();
        return properties -> properties.put("hibernate.session_factory.interceptor", new EmptyInterceptor() {
            @Override
            public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
                // An insert has no earlier state, so null is passed as the previous state;
                // onFlushDirty passes the loaded previous state instead.
                interceptor.before(entity, id, state, null, propertyNames);
                return false;
            }

            @Override
            public boolean onFlushDirty(Object entity, Serializable id, Object[] currentState, Object[] previousState,
                                        String[] propertyNames, Type[] types) {
                interceptor.before(entity, id, currentState, previousState, propertyNames);
                return false;
            }
        });
    }
}
