package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationTypeEntity;

import java.util.Collection;

/**
 * 类型数据持久层
 *
 */
public interface OrganizationTypeRepository extends EntityRepository<OrganizationTypeEntity, Long> {

	/**
	 * 删除
	 */
	void deleteById(long id);

	/**
	 * id查询
	 * @param id id
	 * @return OrganizationTypeEntity
	 */
	OrganizationTypeEntity findById(long id);

	/**
	 * 通过组织查询
	 * @param organizationId 组织id
	 * @return [OrganizationTypeEntity]
	 */
	Collection<OrganizationTypeEntity> findByOrganizationId(String organizationId);
}
