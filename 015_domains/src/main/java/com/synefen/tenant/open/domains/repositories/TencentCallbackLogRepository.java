/*
 * Declares storage for callback logs tied to rooms. Logs are written in bulk and pending ones are
 * read per Long room id. Processing takes a ProcessTencentCallbackLogDTO and returns nothing.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.ProcessTencentCallbackLogDTO;
import com.synefen.tenant.open.domains.entities.TencentCallbackLogEntity;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface TencentCallbackLogRepository extends RepositoryBase<TencentCallbackLogEntity> {
    void batchInsert(Collection<TencentCallbackLogEntity> logEntities);

    /**
     * Returns String ids, while the room ids it filters on are Long.
     */
    Collection<String> getTopExitRoomButPendingIds(Collection<Long> roomIds);

    Collection<TencentCallbackLogView> getAllPendingLogsByRoomIds(Collection<Long> roomIds);

    void process(ProcessTencentCallbackLogDTO dto);
}
