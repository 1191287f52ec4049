package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RollCallPlanEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 点名计划Mapper 接口
 * </p>
 *
 */
@Component
public interface RollCallPlanMapper extends BaseMapper<RollCallPlanEntity> {

}
