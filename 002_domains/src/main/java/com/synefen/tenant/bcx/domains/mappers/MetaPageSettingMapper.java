/*
 * MyBatis-Plus mapper with only inherited CRUD for page setting entities.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.MetaPageSettingEntity;

public interface MetaPageSettingMapper extends BaseMapper<MetaPageSettingEntity> {
}
