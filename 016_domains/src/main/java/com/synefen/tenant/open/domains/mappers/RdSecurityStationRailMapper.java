package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 安保站关联轨道车列 Mapper 接口
 * </p>
 */
@Component
public interface RdSecurityStationRailMapper extends BaseMapper<RdSecurityStationRailEntity> {

}
