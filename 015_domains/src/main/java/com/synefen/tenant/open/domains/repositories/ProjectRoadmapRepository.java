package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdProjectRoadmapEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

/**
 * Gives project roadmap entities only the inherited base operations, adding nothing.
 */
public interface ProjectRoadmapRepository extends RepositoryBase<RdProjectRoadmapEntity> {
}
