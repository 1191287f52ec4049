/*
 * Declares storage for roll call plans. It offers a criteria search that returns an
 * EntityCollection, and a lookup of scheduled plans for a start Timestamp under a given
 * RepetitiveRule.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.RollCallPlanSearchCriteria;
import com.synefen.tenant.open.domains.entities.RollCallPlanEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.sql.Timestamp;
import java.util.Collection;

public interface RollCallPlanRepository extends RepositoryBase<RollCallPlanEntity> {
    EntityCollection<RollCallPlanEntity> search(RollCallPlanSearchCriteria criteria);

    /**
     * Takes java.sql.Timestamp, so callers holding other time types convert them before calling.
     */
    Collection<RollCallPlanEntity> getScheduledRollCallPlans(Timestamp start, RepetitiveRule repetitiveRule);
}
