/*
 * Spring Data JPA repository for institutional-type entities with String keys, joining the domain
 * repository contract to JpaRepository CRUD.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.SysInstitutionalTypeEntity;
import com.synefen.tenant.domain.repositories.SysInstitutionalTypeRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SysInstitutionalTypeJpaRepository
        extends SysInstitutionalTypeRepository, JpaRepository<SysInstitutionalTypeEntity, String> {
    /**
     * Derived query matching industryId and isDeleted together; Spring Data turns a null argument
     * into an IS NULL condition.
     */
    Collection<SysInstitutionalTypeEntity> findByIndustryIdAndIsDeleted(String industryId, Integer isDeleted);

    SysInstitutionalTypeEntity findByCodeAndIsDeleted(String code,Integer isDeleted);
}
