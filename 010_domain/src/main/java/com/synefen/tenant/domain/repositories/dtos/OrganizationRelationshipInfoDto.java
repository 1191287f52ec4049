/*
 * Flattened, immutable row for one relationship link between organizations. It combines the link
 * itself with its parent and selected organizations, the organization type on the link, the latest
 * reply, a statistics id and a member count. Every field is final and set once by the single
 * 24-argument constructor. Many neighbouring parameters share a type (String, Long, Integer), so a
 * swapped pair still compiles and silently puts values in the wrong fields; callers must keep the
 * declared order exactly.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.Infrastructures.enums.RelationshipsStatus;
import lombok.Getter;

import java.util.Date;

/**
 * 组织关联关系详情(含组织类型及被关联企业统计)
 */
@Getter
public class OrganizationRelationshipInfoDto {
    /**
     * Boxed Long, so a row may carry a null id; compare with equals, not ==.
     */
    private final Long id;
    private final String parentId;
    private final String parentName;
    private final String selectedOrganizationId;
    private final String selectedOrganizationName;
    private final String selectedOrganizationNote;
    private final String code;
    private final String contactName;
    private final String contactTelephone;
    private final Long organizationTypeId;
    private final String organizationTypeName;
    private final String organizationTypeNote;
    /**
     * Separate from parentId, selectedOrganizationId and organizationId; it records the
     * organization attached to the type exactly as supplied, with no check against the others.
     */
    private final String organizationTypeOrganizationId;
    private final String relationshipIndexTree;
    private final RelationshipsStatus status;
    /**
     * lastReplyNote, lastReplyEmployeeId, lastReplyEmployeeName and lastReplyTime are passed as
     * four unrelated arguments; nothing ties them together, so callers must supply them as one
     * consistent set or all null.
     */
    private final String lastReplyNote;
    private final String lastReplyEmployeeId;
    private final String lastReplyEmployeeName;
    private final Date lastReplyTime;
    private final String organizationId;
    /**
     * inviteType and countOfMembers are boxed Integers, so either may be null, and auto-unboxing
     * them without a check throws NullPointerException.
     */
    private final Integer inviteType;
    private final String statisticsId;
    private final String unifySocialCreditCode;
    private final Integer countOfMembers;

    /**
     * Pure field copy with no validation or defaults: whatever the caller passes, including nulls,
     * is exposed unchanged by the getters.
     */
    public OrganizationRelationshipInfoDto(Long id, String parentId, String parentName, String selectedOrganizationId,
                                           String selectedOrganizationName, String selectedOrganizationNote,
                                           String code, String contactName, String contactTelephone,
                                           Long organizationTypeId, String organizationTypeName,
                                           String organizationTypeNote, String organizationTypeOrganizationId,
                                           String relationshipIndexTree, RelationshipsStatus status,
                                           String lastReplyNote, String lastReplyEmployeeId,
                                           String lastReplyEmployeeName, Date lastReplyTime, String organizationId,
                                           Integer inviteType, String statisticsId, String unifySocialCreditCode,
                                           Integer countOfMembers) {
        this.id = id;
        this.parentId = parentId;
        this.parentName = parentName;
        this.selectedOrganizationId = selectedOrganizationId;
        this.selectedOrganizationName = selectedOrganizationName;
        this.selectedOrganizationNote = selectedOrganizationNote;
        this.code = code;
        this.contactName = contactName;
        this.contactTelephone = contactTelephone;
        this.organizationTypeId = organizationTypeId;
        this.organizationTypeName = organizationTypeName;
        this.organizationTypeNote = organizationTypeNote;
        this.organizationTypeOrganizationId = organizationTypeOrganizationId;
        this.relationshipIndexTree = relationshipIndexTree;
        this.status = status;
        this.lastReplyNote = lastReplyNote;
        this.lastReplyEmployeeId = lastReplyEmployeeId;
        this.lastReplyEmployeeName = lastReplyEmployeeName;
        this.lastReplyTime = lastReplyTime;
        this.organizationId = organizationId;
        this.inviteType = inviteType;
        this.statisticsId = statisticsId;
        this.unifySocialCreditCode = unifySocialCreditCode;
        this.countOfMembers = countOfMembers;
    }
}
