/*
 * Registers a Spring component for workstation user entities that has only the inherited
 * BaseMapper CRUD operations.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdWorkstationUserEntity;

import org.springframework.stereotype.Component;

@Component
public interface RdWorkstationUserMapper extends BaseMapper<RdWorkstationUserEntity> {
}
