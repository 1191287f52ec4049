/*
 * Adds a bulk lookup by ids to the generic BaseMapper reads on the tenant user view.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.TenantUserView;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public interface TenantUserViewMapper extends BaseMapper<TenantUserView> {
    /**
     * Accepts many ids at once, so callers fetch a set of users in one call instead of one per id.
     */
    Collection<TenantUserView> getAllByIds(Collection<String> ids);
}
