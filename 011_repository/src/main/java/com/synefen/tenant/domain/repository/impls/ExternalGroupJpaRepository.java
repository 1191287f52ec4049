/*
 * Reads external-member groups: loads group entities by id, and lists one organization's groups as
 * DTOs that carry each group's member count, computed in the same query.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.ExternalGroupEntity;
import com.synefen.tenant.domain.repositories.ExternalGroupRepository;
import com.synefen.tenant.domain.repositories.dtos.ExternalGroupDTO;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 外部人员分组仓储; 分组的人数为分组列表(groupIdsJson)含该分组的成员数
 */
public interface ExternalGroupJpaRepository extends ExternalGroupRepository, JpaRepository<ExternalGroupEntity, String> {

    @Query("select g from ExternalGroupEntity g where g.id in (?1)")
    Collection<ExternalGroupEntity> getByIds(Collection<String> ids);

    /**
     * The subquery counts members with the same reference number whose groupIdsJson contains the
     * group id wrapped in double quotes. For group g1, a member with ["g1","g2"] counts, while one
     * with ["g12"] does not, because the quotes bound the match. Rows come back sorted by
     * displayOrder.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.ExternalGroupDTO(g.id, g.name, " +
            "(select cast(count(m) as integer) from ExternalMemberEntity m where m.referenceNumber = g.referenceNumber and m.groupIdsJson like concat('%\"', g.id, '\"%')), " +
            "g.displayOrder, g.parent.id, g.principal.id) from ExternalGroupEntity g where g.referenceNumber=?1 order by g.displayOrder")
    Collection<ExternalGroupDTO> getAll(String organId);
}
