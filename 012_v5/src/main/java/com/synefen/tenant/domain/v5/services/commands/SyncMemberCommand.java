/*
 * Immutable command describing a team member, consumed by TUserServiceImpl.dispatch. That method
 * creates a user whose id and login number are both this id, whose domain is organizationId, and
 * who is domain admin only when memberType is Master.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.MemberType;

public class SyncMemberCommand extends CommandAbstract {
    private final String id;

    private final String organizationId;

    /**
     * Compared only against MemberType.Master; any other value, including null, yields a non-admin
     * user.
     */
    private final MemberType memberType;

    private final String name;

    private final String idCardNo;

    private final String telephone;

    public SyncMemberCommand(String id, String organizationId, MemberType memberType, String name, String idCardNo, String telephone) {
        this.id = id;
        this.organizationId = organizationId;
        this.memberType = memberType;
        this.name = name;
        this.idCardNo = idCardNo;
        this.telephone = telephone;
    }

    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getTelephone() {
        return telephone;
    }
}
