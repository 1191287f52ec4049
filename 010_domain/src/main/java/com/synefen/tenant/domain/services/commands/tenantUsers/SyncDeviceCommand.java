/*
 * Immutable command pairing a user id with a cid value for syncing a device; the create factory
 * forwards both arguments to the constructor in the same order, and nothing is validated.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class SyncDeviceCommand extends CommandAbstract {

    private final String userId;
    private final String cid;

    public SyncDeviceCommand(String userId, String cid) {
        this.cid = cid;
        this.userId = userId;
    }

    public static SyncDeviceCommand create(String userId, String cid) {
        return new SyncDeviceCommand(userId, cid);
    }

    public String getUserId() {
        return userId;
    }

    public String getCid() {
        return cid;
    }
}
