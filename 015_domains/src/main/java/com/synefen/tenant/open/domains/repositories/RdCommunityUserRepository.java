package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdCommunityUserEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Stores community user entities and pages through those matching a collection of v5Ids, using a
 * page index and a page size.
 */
public interface RdCommunityUserRepository extends RepositoryBase<RdCommunityUserEntity> {
    Collection<RdCommunityUserEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);
}
