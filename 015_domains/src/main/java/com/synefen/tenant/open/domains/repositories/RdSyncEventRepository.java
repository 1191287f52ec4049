/*
 * Declares storage for sync events. A caller can fetch pending events capped by top, then pass an
 * RdSyncEventWrapperDTO to process, which returns nothing.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.RdSyncEventWrapperDTO;
import com.synefen.tenant.open.domains.entities.RdSyncEventEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdSyncEventRepository extends RepositoryBase<RdSyncEventEntity> {

    /**
     * 获取所有待完成数据
     * @param top
     * @return
     */
    Collection<RdSyncEventEntity> getAllPending(int top);

    /**
     * 处理通知
     * @param o
     */
    void process(RdSyncEventWrapperDTO o);
}
