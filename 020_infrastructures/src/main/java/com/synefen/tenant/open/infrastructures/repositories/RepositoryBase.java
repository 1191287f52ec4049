/*
 * Generic repository contract for aggregates: load one by an untyped identifier, insert a new one,
 * or update an existing one.
 */
package com.synefen.tenant.open.infrastructures.repositories;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

public interface RepositoryBase<T extends Aggregate> {

    T getById(Object id);

    void insert(T entity);

    void update(T entity);
}
