package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeHistoryEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
@Component
public interface RollCallEmployeeHistoryMapper extends BaseMapper<RollCallEmployeeHistoryEntity> {

}
