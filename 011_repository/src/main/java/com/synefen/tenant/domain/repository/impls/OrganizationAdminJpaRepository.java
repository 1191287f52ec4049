/*
 * Loads admin records of one organization, either by admin record id or by employee id.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationAdminEntity;
import com.synefen.tenant.domain.repositories.OrganizationAdminRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 组织管理员仓储
 */
public interface OrganizationAdminJpaRepository extends OrganizationAdminRepository, JpaRepository<OrganizationAdminEntity, String> {

    /**
     * The ids are matched against the admin record id itself, always within the given
     * organization.
     */
    @Query("select a from OrganizationAdminEntity a where a.organizationId=?1 and a.id in (?2)")
    Collection<OrganizationAdminEntity> getByIds(String organizationId, Collection<String> employeeIds);

    /**
     * Uses the same organization filter but matches on employeeId, so one query resolves many
     * employees at once.
     */
    @Query("select a from OrganizationAdminEntity a where a.organizationId=?1 and a.employeeId in (?2)")
    Collection<OrganizationAdminEntity> getByEmployeeIds(String organizationId, Collection<String> employeeIds);
}
