/*
 * Rejects getById, insert and update by throwing NotSupportTenantException, so any RepositoryBase
 * subclass that does not override them cannot read by key or write through them and offers only
 * the queries it adds itself.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * 不支持对租户模块的相关操作
 */
public abstract class RdQueryEntityRepositoryAbstract<T extends Aggregate> implements RepositoryBase<T> {

    @Override
    public T getById(Object pkId) {
        throw new NotSupportTenantException();
    }

    @Override
    public void insert(T data) {
        throw new NotSupportTenantException();
    }

    @Override
    public void update(T data) {
        throw new NotSupportTenantException();
    }
}
