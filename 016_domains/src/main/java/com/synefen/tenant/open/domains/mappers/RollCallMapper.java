package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RollCallEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 点名表 Mapper 接口
 * </p>
 *
 */
@Component
public interface RollCallMapper extends BaseMapper<RollCallEntity> {

}
