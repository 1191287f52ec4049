package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.SysIndustryTypeEntity;

import java.util.Collection;

/**
 * 行业持久类
 *
 */
public interface SysIndustryTypeRepository extends EntityRepository<SysIndustryTypeEntity, String> {

    /**
     * 根据状态查询表，并集合
     * @param isDeleted 状态
     * @return SysIndustryTypeEntity
     */
    Collection<SysIndustryTypeEntity> findByIsDeleted(Integer isDeleted);

    /**
     * 通过编码和状态查询数据
     * @param code 编码
     * @param isDeleted 状态
     * @return SysIndustryTypeEntity
     */
    SysIndustryTypeEntity findByCodeAndIsDeleted(String code, Integer isDeleted);

}
