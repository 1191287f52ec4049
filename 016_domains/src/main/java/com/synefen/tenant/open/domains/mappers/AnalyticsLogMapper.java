package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.AnalyticsLogEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 统计分析日志 Mapper 接口
 * </p>
 */
@Component
public interface AnalyticsLogMapper extends BaseMapper<AnalyticsLogEntity> {
    /**
     * 批量插入处理记录
     *
     * @param analyticsLogs 分析记录
     */
    void batchInsert(Collection<AnalyticsLogEntity> analyticsLogs);
}
