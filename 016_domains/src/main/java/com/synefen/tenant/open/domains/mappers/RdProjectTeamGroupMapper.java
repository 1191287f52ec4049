package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdProjectTeamGroupEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 重点保护项目分组 Mapper 接口
 * </p>
 */
@Component
public interface RdProjectTeamGroupMapper extends BaseMapper<RdProjectTeamGroupEntity> {

}
