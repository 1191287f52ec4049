/*
 * Stores organization purses, fetching them by a collection of organization ids and updating them
 * through a MyBatis-Plus LambdaUpdateWrapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface OrgPurseRepository extends RepositoryBase<OrgPurseEntity> {
    Collection<OrgPurseEntity> getByOrganizationIds(Collection<String> organizationIds);

    /**
     * The LambdaUpdateWrapper lets callers state conditions and set clauses with entity getter
     * references instead of column strings; the int result is returned to the caller for checking.
     */
    int update(OrgPurseEntity orgPurseEntity, LambdaUpdateWrapper<OrgPurseEntity> wrapper);
}
