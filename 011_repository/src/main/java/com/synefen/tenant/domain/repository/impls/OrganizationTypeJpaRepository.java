package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationTypeEntity;
import com.synefen.tenant.domain.repositories.OrganizationTypeRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 机构类型仓储
 */
public interface OrganizationTypeJpaRepository extends OrganizationTypeRepository, JpaRepository<OrganizationTypeEntity, Long> {
    /**
     * Remove.
     *
     * @param id the id
     */
    void deleteById(long id);

    /**
     * Gets.
     *
     * @param id the id
     * @return the organization type
     */
    OrganizationTypeEntity findById(long id);

    /**
     * 根据组织ID获取机构类型
     * @param organizationId
     * @return
     */
    Collection<OrganizationTypeEntity> findByOrganizationId(String organizationId);
}
