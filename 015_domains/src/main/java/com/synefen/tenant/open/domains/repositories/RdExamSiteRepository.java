package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdExamSiteEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Stores exam site entities and pages through those matching a collection of v5Ids, using a page
 * index and size.
 */
public interface RdExamSiteRepository extends RepositoryBase<RdExamSiteEntity> {
    Collection<RdExamSiteEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);
}
