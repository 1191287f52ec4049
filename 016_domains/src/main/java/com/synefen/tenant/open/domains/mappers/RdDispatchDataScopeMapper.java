package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdDispatchDataScopeEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 人员上报和调度数据权限 Mapper 接口
 * </p>
 */
@Component
public interface RdDispatchDataScopeMapper extends BaseMapper<RdDispatchDataScopeEntity> {

}
