/*
 * Reuses every field and accessor of CreateTenantContentFollowCommand by passing its four
 * arguments straight to the superclass constructor in the same order, adding only a create factory
 * that returns this subclass rather than the parent type.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;

public class CancelTenantContentFollowCommand extends CreateTenantContentFollowCommand {

    public CancelTenantContentFollowCommand(ContentFollowType followType, String contentFollowId, String deviceNo, String followUserId) {
        super(followType, contentFollowId, deviceNo, followUserId);
    }


    public static CancelTenantContentFollowCommand create(ContentFollowType followType, String contentFollowId, String deviceNo, String followUserId) {
        return new CancelTenantContentFollowCommand(followType, contentFollowId, deviceNo, followUserId);
    }
}
