/*
 * Contract for a hook that receives an entity, its id, the current and previous state arrays and
 * the property names before persistence.
 */
package com.synefen.Infrastructures;

import java.io.Serializable;

/**
 * 实体持久化之前的拦截
 */
public interface DataPersistentInterceptor {

    void before(Object entity, Serializable id, Object[] currentState, Object[] previousState, String[] propertyNames);
}
