/*
 * MyBatis-Plus mapper with only inherited CRUD for common data setting entities, used by the
 * settings repository.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.CommonDataSettingEntity;

import org.springframework.stereotype.Component;

@Component
public interface CommonDataSettingMapper extends BaseMapper<CommonDataSettingEntity> {
}
