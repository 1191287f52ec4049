package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdDispatchDataSourceEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 人员上报和调度的数据源 Mapper 接口
 * </p>
 */
@Component
public interface RdDispatchDataSourceMapper extends BaseMapper<RdDispatchDataSourceEntity> {

}
