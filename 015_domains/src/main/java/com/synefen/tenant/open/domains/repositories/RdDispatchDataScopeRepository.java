/*
 * Stores dispatch data scope entities and pages through those of one DispatchDataScopeType,
 * narrowed by a collection of v5Ids, using a page index and size.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdDispatchDataScopeEntity;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdDispatchDataScopeRepository extends RepositoryBase<RdDispatchDataScopeEntity> {
    Collection<RdDispatchDataScopeEntity> getByPage(DispatchDataScopeType dataScopeType, Collection<String> v5Ids, int pageIndex, int pageSize);

}
