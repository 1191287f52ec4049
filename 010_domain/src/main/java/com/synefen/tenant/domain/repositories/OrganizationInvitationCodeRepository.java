package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationInvitationCodeEntity;

/**
 * 组织邀请码
 */
public interface OrganizationInvitationCodeRepository extends EntityRepository<OrganizationInvitationCodeEntity, String> {

    /**
     * 通过邀请码查找组织邀请码
     * @param code 邀请码
     * @return OrganizationInvitationCodeEntity
     */
    OrganizationInvitationCodeEntity findByInvitationCodeAndIsDeletedFalse(String code);
}
