package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.ThirdSystemValue;
import com.synefen.tenant.domain.entities.TenantUserThirdCheckStatusEntity;

/**
 * 申请第三方系统审核状态数据查询类
 *
 */
public interface TenantUserThirdCheckStatusRepository extends EntityRepository<TenantUserThirdCheckStatusEntity, String> {

    /**
     * 通过id获取这个数据的处理状态
     * @param communityId 社区id
     * @param toThirdSystemValue 到的第三方系统
     * @return 申请数据处理状态
     */
    String getById(String communityId, ThirdSystemValue toThirdSystemValue);
}
