/*
 * Declares the database operations for sync event entities. Generic CRUD comes from the
 * MyBatis-Plus BaseMapper, alongside a bounded read of pending events and a process call.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.dtos.RdSyncEventWrapperDTO;
import com.synefen.tenant.open.domains.entities.RdSyncEventEntity;

import java.util.Collection;

public interface RdSyncEventMapper extends BaseMapper<RdSyncEventEntity> {
    /**
     * The limit caps how many pending events a single call returns.
     */
    Collection<RdSyncEventEntity> getAllPending(int limit);

    void process(RdSyncEventWrapperDTO syncEventWrapper);
}
