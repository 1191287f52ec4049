package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.SysInstitutionalTypeEntity;

import java.util.Collection;

/**
 * 机构标准分类持久类
 */
public interface SysInstitutionalTypeRepository extends EntityRepository<SysInstitutionalTypeEntity, String> {
    /**
     * 通过指定行业，查询所有的机构类型
     * @param industryId 行业id
     * @param isDeleted 状态
     * @return SysInstitutionalTypeEntity
     */
    Collection<SysInstitutionalTypeEntity> findByIndustryIdAndIsDeleted(String industryId, Integer isDeleted);

    /**
     * 通过机构编码查询
     * @param code 机构编码
     * @param isDeleted 状态
     * @return SysInstitutionalTypeEntity
     */
    SysInstitutionalTypeEntity findByCodeAndIsDeleted(String code, Integer isDeleted);
}
