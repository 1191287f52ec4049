/*
 * Keeps analytics log entities, adding to the inherited base operations a batch insert that writes
 * many logs in one call.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.AnalyticsLogEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface AnalyticsLogRepository extends RepositoryBase<AnalyticsLogEntity> {

    void batchInsert(Collection<AnalyticsLogEntity> analytics);
}
