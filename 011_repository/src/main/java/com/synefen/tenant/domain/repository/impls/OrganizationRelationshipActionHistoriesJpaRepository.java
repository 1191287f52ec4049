/*
 * Spring Data JPA repository for organization relationship action history rows.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationRelationshipActionHistoriesEntity;
import com.synefen.tenant.domain.repositories.OrganizationRelationshipActionHistoriesRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Keyed by Long, and declares nothing beyond what it inherits.
 */
public interface OrganizationRelationshipActionHistoriesJpaRepository extends OrganizationRelationshipActionHistoriesRepository, JpaRepository<OrganizationRelationshipActionHistoriesEntity, Long> {

}
