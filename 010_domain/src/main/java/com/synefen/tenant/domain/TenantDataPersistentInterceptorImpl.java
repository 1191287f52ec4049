/*
 * Hooks into the persistence interceptor's before callback, which receives an entity with its id,
 * current and previous state arrays and property names, and picks out contract entities.
 */
package com.synefen.tenant.domain;

import com.synefen.Infrastructures.DataPersistentInterceptor;
import com.synefen.tenant.domain.entities.ContractEntity;

import java.io.Serializable;

public class TenantDataPersistentInterceptorImpl implements DataPersistentInterceptor {

    @Override
    public void before(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames) {
        if (entity instanceof ContractEntity) {
            ContractEntity contractEntity = (ContractEntity) entity;
        }
    }
}
