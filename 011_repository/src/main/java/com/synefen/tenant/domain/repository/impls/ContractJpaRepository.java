/*
 * JPQL lookups of contracts, always filtered by organization id, so a contract or employee id from
 * another organization yields no match.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.ContractEntity;
import com.synefen.tenant.domain.repositories.ContractRepository;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 合同仓储
 */
public interface ContractJpaRepository extends ContractRepository, JpaRepository<ContractEntity, String> {

    /**
     * Returns null when no contract with that id belongs to the organization.
     */
    @Query("select c from ContractEntity c where c.organization.id=?1 and c.id=?2")
    ContractEntity getByOrganIdAndId(String organId, String id);

    @Query("select c from ContractEntity c where c.organization.id=?1 and c.id in (?2)")
    List<ContractEntity> getByOrganIdAndIds(String organId, List<String> ids);

    @Query("select c from ContractEntity c where c.organization.id=?1 and c.employee.id=?2")
    List<ContractEntity> getByOrganIdAndEmployeeId(String orgId, String employeeId);

    /**
     * Batch form of the employee lookup: all contracts of the listed employees within the
     * organization, in no stated order.
     */
    @Query("select c from ContractEntity c where c.organization.id=?1 and c.employee.id in (?2)")
    List<ContractEntity> getByOrganIdAndEmployeeIds(String organId, List<String> employeeIds);
}
