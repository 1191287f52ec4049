package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.EmployeeLocationQuerysEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 人员定位查询条件 Mapper 接口
 * </p>
 */
@Component
public interface EmployeeLocationQuerysMapper extends BaseMapper<EmployeeLocationQuerysEntity> {

}
