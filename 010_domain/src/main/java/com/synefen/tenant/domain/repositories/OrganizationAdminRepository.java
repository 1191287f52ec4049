package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationAdminEntity;

import java.util.Collection;

/**
 * 组织管理员数据操作层
 *
 */
public interface OrganizationAdminRepository extends EntityRepository<OrganizationAdminEntity, String> {

    /**
     * 获取指定组织下的管理员
     * @param employeeIds id集合
     * @param organizationId 机构Id
     * @return 管理员实体
     */
    Collection<OrganizationAdminEntity> getByIds(String organizationId, Collection<String> employeeIds);

    /**
     * 获取指定组织下，指定用户的管理员数据
     * @param employeeIds 员工id
     * @param organizationId 机构id
     * @return [管理员实体]
     */
    Collection<OrganizationAdminEntity> getByEmployeeIds(
            String organizationId,
            Collection<String> employeeIds);
}
