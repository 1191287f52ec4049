package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailMessageEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 安保站铁路通信 Mapper 接口
 * </p>
 */
@Component
public interface RdSecurityStationRailMessageMapper extends BaseMapper<RdSecurityStationRailMessageEntity> {

}
