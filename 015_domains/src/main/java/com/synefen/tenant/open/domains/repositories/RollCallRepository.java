/*
 * Declares storage for roll call entities, whose ids are Long values.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RollCallEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RollCallRepository extends RepositoryBase<RollCallEntity> {
    /**
     * Fetches several roll calls in one call from a collection of Long ids.
     */
    Collection<RollCallEntity> getByIds(Collection<Long> ids);
}
