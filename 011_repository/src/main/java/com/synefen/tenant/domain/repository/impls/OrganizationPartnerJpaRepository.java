package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationPartnerEntity;
import com.synefen.tenant.domain.repositories.OrganizationPartnerRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 机构合作关联单位仓储
 */
public interface OrganizationPartnerJpaRepository extends OrganizationPartnerRepository, JpaRepository<OrganizationPartnerEntity, String> {
}
