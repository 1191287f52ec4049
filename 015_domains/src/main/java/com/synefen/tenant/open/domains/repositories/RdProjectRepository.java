package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.ProjectAdvanceSearchCriteria;
import com.synefen.tenant.open.domains.entities.RdProjectEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Stores project entities, with a paged fetch by v5Ids and an advanced criteria search that
 * returns an EntityCollection. getByV5Id is the single-item counterpart, returning one entity for
 * one id string.
 */
public interface RdProjectRepository extends RepositoryBase<RdProjectEntity> {
    Collection<RdProjectEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize);

    EntityCollection<RdProjectEntity> search(ProjectAdvanceSearchCriteria criteria);

    RdProjectEntity getByV5Id(String projectId);

}
