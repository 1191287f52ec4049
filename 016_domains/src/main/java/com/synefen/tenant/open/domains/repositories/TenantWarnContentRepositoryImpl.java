/*
 * Write-only store for warning content: inserts go through the mapper's customInsert statement,
 * while reading by id and updating both throw NotSupportTenantException.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.TenantWarnContentEntity;
import com.synefen.tenant.open.domains.mappers.TenantWarnContentMapper;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;

import org.springframework.stereotype.Repository;

@Repository
public class TenantWarnContentRepositoryImpl implements TenantWarnContentRepository {
    private final TenantWarnContentMapper tenantWarnContentMapper;

    public TenantWarnContentRepositoryImpl(TenantWarnContentMapper tenantWarnContentMapper) {
        this.tenantWarnContentMapper = tenantWarnContentMapper;
    }

    @Override
    public TenantWarnContentEntity getById(Object id) {
        // Callers must not rely on getById here; the exception is raised before the id is looked
        // at, so even a valid key fails.
        throw new NotSupportTenantException("不支持该修改操作");
    }

    @Override
    public void insert(TenantWarnContentEntity data) {
        tenantWarnContentMapper.customInsert(data);
    }

    @Override
    public void update(TenantWarnContentEntity data) {
        throw new NotSupportTenantException("不支持该修改操作");
    }


}
