package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.TenantAbnormalPersonnelEntity;

import java.util.List;

/**
 * 数据操作层
 *
 */
public interface TenantAbnormalPersonnelRepository extends EntityRepository<TenantAbnormalPersonnelEntity, Long> {

    /**
     * 通过身份证号码查询异常数据
     * @param idCardNum 身份证号码
     * @param restrictedRegionCode 社区code
     * @return 集合
     */
    List<TenantAbnormalPersonnelEntity> findByIdCardNumAndRestrictedRegionCode(String idCardNum, String restrictedRegionCode);

    /**
     * 通过身份证号码查询异常数据
     * @param idCardNums 身份证号码集合
     * @param restrictedRegionCode 社区code
     * @return 集合
     */
    List<TenantAbnormalPersonnelEntity> findByIdCardNumInAndRestrictedRegionCode(List<String> idCardNums, String restrictedRegionCode);
}
