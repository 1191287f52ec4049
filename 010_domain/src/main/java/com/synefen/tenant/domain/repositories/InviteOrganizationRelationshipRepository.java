package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.InviteOrganizationRelationshipEntity;

import java.util.Collection;

/**
 * 持久层
 *
 */
public interface InviteOrganizationRelationshipRepository extends
		EntityRepository<InviteOrganizationRelationshipEntity, Long> {
	
	/**
	 * 通过组织id查找
	 * @param organizationId 组织id
	 * @return InviteOrganizationRelationshipEntity
	 */
	Collection<InviteOrganizationRelationshipEntity> findByOrganizationId(String organizationId);

	/**
	 * 通过邀请码查找
	 * @param code 邀请码
	 * @return InviteOrganizationRelationshipEntity
	 */
	Collection<InviteOrganizationRelationshipEntity> findByCode(String code);
}
