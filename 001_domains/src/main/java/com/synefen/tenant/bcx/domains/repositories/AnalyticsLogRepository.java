/*
 * Repository contract for analytics log entities that adds one bulk insert over any collection of
 * log entries to the inherited base operations.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.AnalyticsLogEntity;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface AnalyticsLogRepository extends RepositoryBase<AnalyticsLogEntity> {

    /**
     * 批量插入日志数据
     * @param list
     */
    void batchInsert(Collection<AnalyticsLogEntity> list);
}
