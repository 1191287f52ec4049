package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.BillPaymentRecordEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 账单缴费记录 Mapper 接口
 * </p>
 */
@Component
public interface BillPaymentRecordMapper extends BaseMapper<BillPaymentRecordEntity> {
    /**
     * 批量插入
     *
     * @param records 记录
     */
    void insertBatch(Collection<BillPaymentRecordEntity> records);
}
