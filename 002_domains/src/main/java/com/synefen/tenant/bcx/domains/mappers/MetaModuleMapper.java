/*
 * MyBatis-Plus mapper giving only inherited CRUD for module entities, registered by @Mapper.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MetaModuleMapper extends BaseMapper<MetaModuleEntity> {
}
