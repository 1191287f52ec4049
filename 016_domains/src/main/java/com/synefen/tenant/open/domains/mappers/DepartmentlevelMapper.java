package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.DepartmentlevelEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 部门等级 Mapper 接口
 * </p>
 */
@Component
public interface DepartmentlevelMapper extends BaseMapper<DepartmentlevelEntity> {

}
