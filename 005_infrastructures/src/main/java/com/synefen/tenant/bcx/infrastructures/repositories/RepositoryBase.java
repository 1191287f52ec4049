package com.synefen.tenant.bcx.infrastructures.repositories;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.util.Collection;

/**
 * 存储基类
 */
public interface RepositoryBase<T extends Aggregate> {

    /**
     * findOneById
     */
    T getById(Object id);

    /**
     * add
     */
    void insert(T member);

    /**
     * update
     */
    void update(T member);

    /**
     * remove
     */
    void delete(Object id);

    /**
     * gets
     */
    EntityCollection<T> search(int offset, int limit);

    /**
     * getAll
     */
    Collection<T> getAll();
}
