package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdDynamicStationTypeEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 动态安保站的工位类型 Mapper 接口
 * </p>
 */
@Component
public interface RdDynamicStationTypeMapper extends BaseMapper<RdDynamicStationTypeEntity> {

}
