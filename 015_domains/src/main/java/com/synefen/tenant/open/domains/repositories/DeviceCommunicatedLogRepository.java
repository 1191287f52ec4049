/*
 * Stores device communicated log entities, with a batch insert, a lookup through getByNoPkId and
 * two overloaded searches. The dispatch search returns entities in an EntityCollection, while the
 * sponsor search returns SponsorDispatchLogDTO rows in a plain Collection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.DispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.criterias.SponsorDispatchLogSearchCriteria;
import com.synefen.tenant.open.domains.dtos.SponsorDispatchLogDTO;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface DeviceCommunicatedLogRepository extends RepositoryBase<DeviceCommunicatedLogEntity> {

    EntityCollection<DeviceCommunicatedLogEntity> search(DispatchLogSearchCriteria criteria);

    void batchInsert(Collection<DeviceCommunicatedLogEntity> entities);
    DeviceCommunicatedLogEntity getByNoPkId(String noPkId);

    /**
     * Selected over the other search by the criteria's static type; a bare null argument will not
     * compile without a cast.
     */
    Collection<SponsorDispatchLogDTO> search(SponsorDispatchLogSearchCriteria criteria);
}
