package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdProjectTeamGroupEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * Looks up by a single team id but returns a collection, so callers must handle zero, one or
 * several groups.
 */
public interface RdProjectTeamGroupRepository extends RepositoryBase<RdProjectTeamGroupEntity> {

    /**
     * 获取端级团队
     *
     * @param teamId the team id
     * @return the teams
     */
    Collection<RdProjectTeamGroupEntity> getTeams(String teamId);
}
