package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationInvitationCodeEntity;
import com.synefen.tenant.domain.repositories.OrganizationInvitationCodeRepository;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 组织邀请码仓储
 */
public interface OrganizationInvitationCodeJpaRepository extends OrganizationInvitationCodeRepository,
        JpaRepository<OrganizationInvitationCodeEntity, String> {
}
