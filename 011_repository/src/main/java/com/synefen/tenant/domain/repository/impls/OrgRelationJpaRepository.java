/*
 * Navigates the parent/child links between organizations. It lists the parents or the children of
 * one organization with name and credit code, and finds the link between a given parent and child.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrgRelationEntity;
import com.synefen.tenant.domain.repositories.OrgRelationRepository;
import com.synefen.tenant.domain.repositories.dtos.OrgRelationDto;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 组织上下级关系仓储
 */
public interface OrgRelationJpaRepository extends OrgRelationRepository, JpaRepository<OrgRelationEntity, String> {

    /**
     * Each row pairs a relation whose orgId is the given organization with the parent organization
     * it points to. The DTO id is the relation id, not an organization id. Because of the left
     * join, the credit code is null when no CompanyEntity shares the parent's id.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrgRelationDto(r.id, o.name, c.unifySocialCreditCode) " +
            "from OrgRelationEntity r, OrganizationEntity o left join CompanyEntity c on c.id = o.id where o.id = r.parentId and r.orgId=?1")
    Collection<OrgRelationDto> getParentList(String orgId);

    /**
     * Mirror of getParentList: it matches on parentId and names the child organization instead.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrgRelationDto(r.id, o.name, c.unifySocialCreditCode) " +
            "from OrgRelationEntity r, OrganizationEntity o left join CompanyEntity c on c.id = o.id where o.id = r.orgId and r.parentId=?1")
    Collection<OrgRelationDto> getChildrenList(String orgId);

    /**
     * Both parentId and orgId must match, and no link returns null.
     */
    @Query("select r from OrgRelationEntity r where r.parentId=?1 and r.orgId=?2")
    OrgRelationEntity findByOrgId(String parentId, String orgId);
}
