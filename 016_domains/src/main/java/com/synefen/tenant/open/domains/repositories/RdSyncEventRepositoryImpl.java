/*
 * Exposes sync events only for reading pending ones and processing them. The id lookup, insert and
 * update always throw NotSupportTenantException, while getAllPending and process hand their
 * arguments unchanged to the event mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.RdSyncEventWrapperDTO;
import com.synefen.tenant.open.domains.entities.RdSyncEventEntity;
import com.synefen.tenant.open.domains.mappers.RdSyncEventMapper;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class RdSyncEventRepositoryImpl implements RdSyncEventRepository {
    private final RdSyncEventMapper syncEventMapper;

    public RdSyncEventRepositoryImpl(RdSyncEventMapper syncEventMapper) {
        this.syncEventMapper = syncEventMapper;
    }

    @Override
    public RdSyncEventEntity getById(Object id) {
        throw new NotSupportTenantException("不支持该操作");
    }

    @Override
    public void insert(RdSyncEventEntity data) {
        throw new NotSupportTenantException("不支持该新增操作");
    }

    @Override
    public void update(RdSyncEventEntity data) {
        throw new NotSupportTenantException("不支持该操作");
    }

    @Override
    public Collection<RdSyncEventEntity> getAllPending(int pageSize) {
        // pageSize is passed as given, with no clamping for zero or negative values.
        return this.syncEventMapper.getAllPending(pageSize);
    }

    @Override
    public void process(RdSyncEventWrapperDTO eventWrapperDTO) {
       this.syncEventMapper.process(eventWrapperDTO);
    }
}
