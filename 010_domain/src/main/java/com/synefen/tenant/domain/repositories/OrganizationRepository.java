package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.repositories.dtos.OrganizationDto;
import com.synefen.tenant.domain.repositories.dtos.TenantUserRepositoryDto;

import java.util.Collection;

/**
 * @Description 组织数据操作层
 */
public interface OrganizationRepository extends EntityRepository<OrganizationEntity, String> {
    /**
     * 判断机构名称是否存在
     * @param name 机构名称
     * @return true--存在
     */
    boolean existsByName(String name);

    /**
     * 通过Id获取基本信息
     * @param id 机构id
     * @return OrganizationDto
     */
    OrganizationDto getDtoById(String id);

    /**
     * 获取组织用户数据
     * @param organizationId 组织机构Id
     * @param isDeleted 是否删除
     * @param approvedStatus 认证状态
     * @return 基础数据集合
     */
    Collection<TenantUserRepositoryDto> getOrganization(String organizationId, TrueFalseStatus isDeleted, ApprovedStatus approvedStatus);

    /**
     * 获取组织实例列表
     * @param ids ids
     * @return Collection<OrganizationEntity>
     */
    Collection<OrganizationEntity> getByIds(Collection<String> ids);
}
