package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdCommunityUserEntity;

import org.springframework.stereotype.Component;

/**
 * <p>
 * 业委会/物管处用户信息 Mapper 接口
 * </p>
 */
@Component
public interface RdCommunityUserMapper extends BaseMapper<RdCommunityUserEntity> {

}
