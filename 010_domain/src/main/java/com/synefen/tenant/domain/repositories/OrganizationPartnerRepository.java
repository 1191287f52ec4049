package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationPartnerEntity;

import java.util.Collection;

/**
 * 组织合作伙伴
 *
 */
public interface OrganizationPartnerRepository extends EntityRepository<OrganizationPartnerEntity, String> {

    /**
     * 通过组织编号查找
     * @param organizationId 组织编号
     * @return OrganizationPartnerEntity
     */
    Collection<OrganizationPartnerEntity> findByApplicantOrganizationIdAndIsDeletedFalse(String organizationId);

    /**
     * 通过邀请码查找是否存在
     * @param code 邀请码
     * @return OrganizationPartnerEntity
     */
    OrganizationPartnerEntity findByInvitationCodeAndIsDeletedFalse(String code);
}
