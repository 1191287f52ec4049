/*
 * Declares data access for project team member entities: the generic operations inherited from
 * RepositoryBase, plus a search driven by ProjectTeamMemberCriteria that returns an
 * EntityCollection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.criterias.ProjectTeamMemberCriteria;
import com.synefen.tenant.open.domains.entities.RdProjectTeamMemberEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface RdProjectTeamMemberRepository extends RepositoryBase<RdProjectTeamMemberEntity> {

    /**
     * 获取监理人员
     * @param criteria
     * @return
     */
    EntityCollection<RdProjectTeamMemberEntity> search(ProjectTeamMemberCriteria criteria);
}
