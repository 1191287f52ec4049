/*
 * Declares storage for roll call employee records. Records are keyed by a Long roll call id
 * together with String employee ids. The interface covers bulk writes, lookups, two searches and a
 * capped query over records that can expire.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.RollCallEmployeeCriteria;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeGroupCriteria;
import com.synefen.tenant.open.domains.dtos.RollCallEmployeeGroupSearchDTO;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RollCallEmployeeRepository extends RepositoryBase<RollCallEmployeeEntity> {
    void batchInsert(Collection<RollCallEmployeeEntity> rollCallEmployees);

    /**
     * Takes one boxed Long roll call id; findByRollCallIdsAndEmployeeIds below is the form
     * spanning several roll calls with the same employee id filter.
     */
    Collection<RollCallEmployeeEntity> findByRollCallIdAndEmployeeIds(Long rollCallId, Collection<String> employeeIds);

    /**
     * Overloaded with the search below, and the static type of the criteria argument picks the
     * overload. This one returns grouped RollCallEmployeeGroupSearchDTO rows in an
     * EntityCollection, while the other returns plain entities.
     */
    EntityCollection<RollCallEmployeeGroupSearchDTO> search(RollCallEmployeeGroupCriteria criteria);

    Collection<RollCallEmployeeEntity> search(RollCallEmployeeCriteria criteria);

    void batchUpdateStatusAndCId(Collection<RollCallEmployeeEntity> rollCalls);

    /**
     * Returns at most top records, and the status meaning expired is passed in by the caller
     * rather than fixed here.
     */
    Collection<RollCallEmployeeEntity> getTopNCanBeExpiredRecords(int top, RollCallStatus expireStatus);

    Collection<RollCallEmployeeEntity> findByIds(Collection<String> pkIdList);

    Collection<RollCallEmployeeEntity> findByRollCallIdsAndEmployeeIds(Collection<Long> rollCallIds, Collection<String> employeeIds);
}
