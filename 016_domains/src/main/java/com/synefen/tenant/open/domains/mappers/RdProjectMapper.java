package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdProjectEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 重点保护项目信息 Mapper 接口
 * </p>
 */
@Component
public interface RdProjectMapper extends BaseMapper<RdProjectEntity> {

}
