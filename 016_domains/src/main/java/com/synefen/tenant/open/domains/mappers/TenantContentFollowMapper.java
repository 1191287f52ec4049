/*
 * Adds an upset operation to the generic BaseMapper CRUD on content follow entities.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.TenantContentFollowEntity;

import org.springframework.stereotype.Component;

@Component
public interface TenantContentFollowMapper extends BaseMapper<TenantContentFollowEntity> {
    /**
     * Takes a whole entity and returns nothing.
     */
    void upset(TenantContentFollowEntity tenantContentFollow);
}
