package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * A second repository over OrgPurseEntity that declares only the inherited base operations.
 */
public interface RdOrgPurseRepository extends RepositoryBase<OrgPurseEntity> {
}
