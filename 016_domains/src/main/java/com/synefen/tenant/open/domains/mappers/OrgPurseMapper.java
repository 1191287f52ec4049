package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;

import java.util.Collection;

/**
 * <p>
 * 组织钱包 Mapper 接口
 * </p>
 */
public interface OrgPurseMapper extends BaseMapper<OrgPurseEntity> {
    /**
     * 根据事务更新钱包可用
     * @param transactions 事务
     */
    void customInsert(Collection<OrgPurseTransactionEntity> transactions);
}
