/*
 * Repository for ContractEntity records keyed by String. Each added query is scoped by an
 * organization id and then narrows by contract id or employee id, in both a single-value and a
 * list form. The lookup by one contract id returns one entity; the other three return lists.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.ContractEntity;

import java.util.List;

public interface ContractRepository extends EntityRepository<ContractEntity, String> {

    ContractEntity getByOrganIdAndId(String organId, String id);

    List<ContractEntity> getByOrganIdAndIds(String organId, List<String> ids);

    List<ContractEntity> getByOrganIdAndEmployeeId(String orgId, String employeeId);

    List<ContractEntity> getByOrganIdAndEmployeeIds(String organId, List<String> employeeIds);
}
