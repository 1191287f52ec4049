package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdExamSiteRoomEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Stores exam site room entities and pages through those matching a collection of v5Ids, using a
 * page index and size.
 */
public interface RdExamSiteRoomRepository extends RepositoryBase<RdExamSiteRoomEntity> {
    Collection<RdExamSiteRoomEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);
}
