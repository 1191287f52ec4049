/*
 * MyBatis-Plus mapper for page version rows, using only the inherited BaseMapper operations.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.MetaPageVersionEntity;

public interface MetaPageVersionMapper extends BaseMapper<MetaPageVersionEntity> {
}
