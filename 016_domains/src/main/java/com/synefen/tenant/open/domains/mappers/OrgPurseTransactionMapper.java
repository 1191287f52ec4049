package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 组织钱包交易 Mapper 接口
 * </p>
 */
@Component
public interface OrgPurseTransactionMapper extends BaseMapper<OrgPurseTransactionEntity> {
    /**
     * 批量插入事务
     * @param transactions 事务
     */
    void batchInsert(Collection<OrgPurseTransactionEntity> transactions);
}
