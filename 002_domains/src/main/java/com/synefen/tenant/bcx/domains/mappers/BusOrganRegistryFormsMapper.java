/*
 * MyBatis-Plus mapper giving only inherited CRUD for registry form entities, registered through
 * the @Mapper annotation.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BusOrganRegistryFormsMapper extends BaseMapper<BusOrganRegistryFormsEntity> {
}
