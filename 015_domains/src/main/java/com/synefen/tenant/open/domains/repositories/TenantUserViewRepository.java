/*
 * Declares read access to tenant user views. getAllByIds fetches the users for a whole collection
 * of ids in one call rather than one lookup per id.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.TenantUserView;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface TenantUserViewRepository extends RepositoryBase<TenantUserView> {

    /**
     * 根据ID列表获取用户
     *
     * @param userIds
     * @return
     */
    Collection<TenantUserView> getAllByIds(Collection<String> userIds);
}
