/*
 * Read model of an organization's external member, built from invite, user, credential and
 * approval data in one constructor call. Every field except the principal-group list is final and
 * set there. That list starts empty and grows only through addPrincipalGroupIds, so a caller can
 * merge group ids from several rows into the same instance without repeats.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MemberType;
import com.synefen.api.interfaces.enums.ExternalMemberInviteType;
import lombok.Getter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * 组织的外部成员
 */
@Getter
public class ExternalMemberDTO {
    private final String id;
    private final ExternalMemberInviteType inviteType;
    private final String inviteCode;
    private final String tenantUserId;
    private final String name;
    private final String telephone;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final ApprovedStatus status;
    private final String note;
    private final String inviteGroupId;
    private final String inviteGroupName;
    private final Date createdTime;
    private final MemberType memberType;
    /**
     * 该成员作为负责人的分组
     */
    private final Collection<String> principalGroupIds = new ArrayList<>();

    public ExternalMemberDTO(String id, ExternalMemberInviteType inviteType, String inviteCode, String tenantUserId,
                             String name, String telephone, CredentialType credentialType, String credentialNumber,
                             ApprovedStatus status, String note, String inviteGroupId, String inviteGroupName,
                             Date createdTime, MemberType memberType) {
        this.id = id;
        this.inviteType = inviteType;
        this.inviteCode = inviteCode;
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.status = status;
        this.note = note;
        this.inviteGroupId = inviteGroupId;
        this.inviteGroupName = inviteGroupName;
        this.createdTime = createdTime;
        this.memberType = memberType;
    }

    public void addPrincipalGroupIds(Collection<String> groupIds) {
        // A null batch is ignored, so a missing lookup result can be passed straight through.
        if (groupIds == null) {
            return;
        }
        // Appends each id not yet present, in first-seen order. The sequential stream checks
        // contains against the growing list, so repeats inside one batch are dropped too: existing
        // [g1] plus [g1, g2, g2] gives [g1, g2].
        groupIds.stream().filter(ii -> !this.principalGroupIds.contains(ii)).forEach(this.principalGroupIds::add);
    }
}
