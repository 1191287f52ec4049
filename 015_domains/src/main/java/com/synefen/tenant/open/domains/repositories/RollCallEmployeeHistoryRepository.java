/*
 * Declares storage for roll call employee history entities.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RollCallEmployeeHistoryEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RollCallEmployeeHistoryRepository extends RepositoryBase<RollCallEmployeeHistoryEntity> {
    /**
     * Writes a whole collection in one call, alongside the single-entity insert inherited from
     * RepositoryBase.
     */
    void batchInsert(Collection<RollCallEmployeeHistoryEntity> rollCallEmployeeHistories);
}
