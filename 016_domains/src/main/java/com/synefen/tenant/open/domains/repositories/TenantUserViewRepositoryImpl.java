/*
 * Reads tenant user views for a collection of string ids by handing the collection unchanged to
 * the mapper's getAllByIds statement; ordering, duplicates and the empty-input case are left to
 * that statement.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.TenantUserView;
import com.synefen.tenant.open.domains.mappers.TenantUserViewMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class TenantUserViewRepositoryImpl implements TenantUserViewRepository {
    private final TenantUserViewMapper tenantUserViewMapper;


    public TenantUserViewRepositoryImpl(TenantUserViewMapper tenantUserViewMapper) {
        this.tenantUserViewMapper = tenantUserViewMapper;
    }

    @Override
    public TenantUserView getById(Object id) {
        return null;
    }

    @Override
    public void insert(TenantUserView data) {

    }

    @Override
    public void update(TenantUserView data) {

    }

    public Collection<TenantUserView> getAllByIds(Collection<String> ids) {
        return tenantUserViewMapper.getAllByIds(ids);
    }


}
