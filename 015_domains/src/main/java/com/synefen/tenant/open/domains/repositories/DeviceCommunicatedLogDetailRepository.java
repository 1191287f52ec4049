/*
 * Stores device communicated log detail entities, with a batch insert, a lookup through
 * getByNoPkId and two searches overloaded on the criteria type. The dispatch detail search answers
 * with an EntityCollection, the my-records search with a plain Collection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.DispatchLogDetailSearchCriteria;
import com.synefen.tenant.open.domains.criterias.MyDispatchLogRecordCriteria;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface DeviceCommunicatedLogDetailRepository extends RepositoryBase<DeviceCommunicatedLogDetailEntity> {

    EntityCollection<DeviceCommunicatedLogDetailEntity> search(DispatchLogDetailSearchCriteria criteria);

    void batchInsert(Collection<DeviceCommunicatedLogDetailEntity> entities);
    DeviceCommunicatedLogDetailEntity getByNoPkId(String noPkId);

    /**
     * Picked over the other search by the static criteria type, so a bare null argument is
     * ambiguous and needs a cast.
     */
    Collection<DeviceCommunicatedLogDetailEntity> search(MyDispatchLogRecordCriteria criteria);
}
