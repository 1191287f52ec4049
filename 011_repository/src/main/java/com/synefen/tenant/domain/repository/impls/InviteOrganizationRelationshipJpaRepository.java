/*
 * Spring Data JPA repository for organization invite relationships, keyed by Long.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.InviteOrganizationRelationshipEntity;
import com.synefen.tenant.domain.repositories.InviteOrganizationRelationshipRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;

public interface InviteOrganizationRelationshipJpaRepository extends InviteOrganizationRelationshipRepository, JpaRepository<InviteOrganizationRelationshipEntity, Long> {
    /**
     * Spring Data derives this query and findByCode from their method names; each is an equality
     * match on one property and returns every matching row.
     */
    Collection<InviteOrganizationRelationshipEntity> findByOrganizationId(String organizationId);
    /**
     * 根据邀请码获取
     * @param code
     * @return
     */
    Collection<InviteOrganizationRelationshipEntity> findByCode(String code);
}
