/*
 * Immutable command for adding a member to an external group. It links a tenant user to a group
 * under a resource reference and records how the member was invited (invite type and code) and by
 * whom. The constructor and the create factory take identical arguments, and this class validates
 * no value.
 */
package com.synefen.tenant.domain.services.commands.externalMembers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.api.interfaces.enums.ExternalMemberInviteType;

public class CreateExternalMemberCommand extends CommandAbstract {

    private final ResourceReferenceType referenceType;
    private final String referenceNumber;
    private final String groupId;
    private final String tenantUserId;
    /**
     * Kept as a plain string alongside inviteType; nothing here ties its format or presence to the
     * invite type.
     */
    private final String inviteCode;
    private final ExternalMemberInviteType inviteType;
    private final String invitorId;

    /**
     * inviteType comes before inviteCode in the argument list, although the fields declare the
     * code first. The enum type stops those two from being swapped, but groupId, tenantUserId and
     * invitorId are all Strings and depend on position alone.
     */
    public CreateExternalMemberCommand(ResourceReferenceType referenceType, String referenceNumber,
                                       String groupId, String tenantUserId,
                                       ExternalMemberInviteType inviteType, String inviteCode,
                                       String invitorId) {
        this.referenceType = referenceType;

        this.referenceNumber = referenceNumber;
        this.groupId = groupId;
        this.tenantUserId = tenantUserId;
        this.inviteCode = inviteCode;
        this.inviteType = inviteType;
        this.invitorId = invitorId;
    }

    public static CreateExternalMemberCommand create(ResourceReferenceType referenceType, String referenceNumber,
                                                     String groupId, String tenantUserId,
                                                     ExternalMemberInviteType inviteType, String inviteCode,
                                                     String invitorId) {
        return new CreateExternalMemberCommand(referenceType, referenceNumber,
         groupId, tenantUserId, inviteType, inviteCode, invitorId);
    }

    public ResourceReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public ExternalMemberInviteType getInviteType() {
        return inviteType;
    }

    public String getInvitorId() {
        return invitorId;
    }
}
