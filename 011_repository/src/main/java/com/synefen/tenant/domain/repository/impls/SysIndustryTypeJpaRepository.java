/*
 * Spring Data JPA repository for industry-type entities keyed by String, adding derived lookups
 * that filter on the isDeleted flag.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.SysIndustryTypeEntity;
import com.synefen.tenant.domain.repositories.SysIndustryTypeRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SysIndustryTypeJpaRepository
        extends SysIndustryTypeRepository, JpaRepository<SysIndustryTypeEntity, String> {
    Collection<SysIndustryTypeEntity> findByIsDeleted(Integer isDeleted);

    /**
     * Single-entity derived query: returns null when nothing matches, and Spring Data throws if
     * several rows match.
     */
    SysIndustryTypeEntity findByCodeAndIsDeleted(String code,Integer isDeleted);
}
