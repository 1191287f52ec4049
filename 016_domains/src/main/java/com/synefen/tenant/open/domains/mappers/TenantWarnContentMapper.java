/*
 * Adds a custom insert for warn content entities alongside the BaseMapper insert.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.TenantWarnContentEntity;

public interface TenantWarnContentMapper extends BaseMapper<TenantWarnContentEntity> {
    void customInsert(TenantWarnContentEntity tenantWarnContent);
}
