package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.TenantContentFollowEntity;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * upset is the insert-or-update call, named as it stands. findByUniqueValue looks a record up by
 * the type and both parameter values together.
 */
public interface TenantContentFollowRepository extends RepositoryBase<TenantContentFollowEntity> {


    /**
     * 新增或更新
     *
     * @param entity 准备数据
     */
    void upset(TenantContentFollowEntity entity);

    /**
     * 根据唯一值查找记录
     *
     * @param type        信息源
     * @param paramValue  参数 1
     * @param paramValue1 参数 2
     * @return by unique value
     */
    TenantContentFollowEntity findByUniqueValue(ContentFollowType type, String paramValue, String paramValue1);
}
