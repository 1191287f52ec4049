/*
 * Reads organization relationships, keyed by Long, mostly as DTO projections. The detail and list
 * queries join the organization type and the statistics report; the parent and child queries join
 * CompanyEntity for credit codes.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.RelationshipsStatus;
import com.synefen.tenant.domain.entities.OrganizationRelationshipEntity;
import com.synefen.tenant.domain.repositories.OrganizationRelationshipRepository;
import com.synefen.tenant.domain.repositories.dtos.OrgRelationDto;
import com.synefen.tenant.domain.repositories.dtos.OrganizationRelationshipInfoDto;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

public interface OrganizationRelationshipJpaRepository extends OrganizationRelationshipRepository, JpaRepository<OrganizationRelationshipEntity, Long> {

    /**
     * Both joins are left joins, so a missing type or report leaves those DTO fields null instead
     * of dropping the row. There is no isDeleted filter, so deleted relationships are also
     * returned.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrganizationRelationshipInfoDto(o.id,o.parentId,o.parentName,o.selectedOrganizationId,o.selectedOrganizationName,o.selectedOrganizationNote,o.code,o.contactName,o.contactTelephone,t.id,t.name,t.note,t.organizationId,o.relationshipIndexTree,o.status,o.lastReplyNote,o.lastReplyEmployeeId,o.lastReplyEmployeeName,o.lastReplyTime,o.organizationId,o.inviteType,s.id,s.unifySocialCreditCode,s.countOfMembers)  from OrganizationRelationshipEntity o left join o.organizationType as t  LEFT JOIN OrganizationStatisticsReportEntity s on o.selectedOrganizationId = s.id where o.id=?1 ")
    OrganizationRelationshipInfoDto getRelationshipDetailById(long id);


    /**
     * Derived lookup taking a primitive long; it returns the entity directly, or null when absent.
     */
    OrganizationRelationshipEntity findById(long id);
    /**
     * Filters by owning organization, by any status in statuses, and by isDeleted false. It uses
     * the same projection and left joins as the detail query.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrganizationRelationshipInfoDto(o.id,o.parentId,o.parentName,o.selectedOrganizationId,o.selectedOrganizationName,o.selectedOrganizationNote,o.code,o.contactName,o.contactTelephone,t.id,t.name,t.note,t.organizationId,o.relationshipIndexTree,o.status,o.lastReplyNote,o.lastReplyEmployeeId,o.lastReplyEmployeeName,o.lastReplyTime,o.organizationId,o.inviteType,s.id,s.unifySocialCreditCode,s.countOfMembers)  from OrganizationRelationshipEntity o left join o.organizationType as t  left join  OrganizationStatisticsReportEntity s on o.selectedOrganizationId = s.id  where o.organizationId = ?1 and o.status in ?2 and o.isDeleted = false")
    Collection<OrganizationRelationshipInfoDto> getOrganizationRelationshipsInfo(String organizationId, Collection<RelationshipsStatus> statuses);

    /**
     * 检查是否添加企业关联
     *
     * @param organizationId:         组织ID
     * @param selectedOrganizationId: 企业ID
     * @return
     */
    Collection<OrganizationRelationshipEntity> findByOrganizationIdAndSelectedOrganizationId(String organizationId, String selectedOrganizationId);

    /**
     * 获取上级
     *
     * @param selectedOrganizationId：关联的企业Id
     * @return
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrgRelationDto(o.id,o.parentName,s.unifySocialCreditCode)  from OrganizationRelationshipEntity o  left join CompanyEntity s on o.parentId = s.id where o.selectedOrganizationId = ?1 and o.isDeleted = false")
    Collection<OrgRelationDto> getParentList(String selectedOrganizationId);

    /**
     * Mirror of getParentList. It selects rows whose parentId is the given id, takes
     * selectedOrganizationName as the name, and joins CompanyEntity on selectedOrganizationId for
     * the credit code.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrgRelationDto(o.id,o.selectedOrganizationName,s.unifySocialCreditCode)  from OrganizationRelationshipEntity o  left join CompanyEntity s on o.selectedOrganizationId = s.id where o.parentId = ?1 and o.isDeleted = false")
    Collection<OrgRelationDto> getChildrenList(String organizationId);

}
