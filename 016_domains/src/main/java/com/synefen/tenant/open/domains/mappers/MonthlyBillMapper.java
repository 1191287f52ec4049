package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 月账单 Mapper 接口
 * </p>
 */
@Component
public interface MonthlyBillMapper extends BaseMapper<MonthlyBillEntity> {

    /**
     * 批量插入月账单
     * @param monthlyBillEntities 月账单
     */
    void generateBills(List<MonthlyBillEntity> monthlyBillEntities);

    /**
     * 插入空账单
     * @param monthlyBillEntities 月账单
     */
    void insertEmptyBills(List<MonthlyBillEntity> monthlyBillEntities);

    /**
     * 更新已付金额
     * @param monthlyBillEntities 月账单
     */
    void updatePaidAmount(List<MonthlyBillEntity> monthlyBillEntities);
}
