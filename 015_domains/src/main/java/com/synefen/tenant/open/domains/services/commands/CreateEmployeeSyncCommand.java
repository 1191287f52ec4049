/*
 * Couples an EmployeeSyncType with an untyped payload, and defines nested payload commands that
 * share the empty base SyncChangedEventCommandAbstract. Each nested class is a Lombok @Data bean
 * with non-final fields, so callers fill it through setters rather than through a constructor.
 * Because the payload field is declared Object, the match between a sync type and the nested class
 * that goes with it is not enforced here and must be kept by whoever builds the command and
 * whoever reads getData.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmployeeSyncType;
import lombok.Data;

public class CreateEmployeeSyncCommand extends CommandAbstract {
    private final EmployeeSyncType syncType;

    private final Object data;

    public CreateEmployeeSyncCommand(EmployeeSyncType syncType, Object data) {
        this.syncType = syncType;
        this.data = data;
    }


    public static CreateEmployeeSyncCommand create(EmployeeSyncType syncType, Object data) {
        return new CreateEmployeeSyncCommand(syncType, data);
    }

    public EmployeeSyncType getSyncType() {
        return syncType;
    }

    public Object getData() {
        return data;
    }


    /**
     * Empty subclass of CommandAbstract that places the nested event payloads under one common
     * type.
     */
    public static class SyncChangedEventCommandAbstract extends CommandAbstract {

    }

    @Data
    public static class DutyStatusChangedEventCommand extends SyncChangedEventCommandAbstract {
        private String employeeId;
        private DutySignInType dutySignInType;
    }

    @Data
    public static class DeviceBoundChangedEventCommand extends SyncChangedEventCommandAbstract {
        private String employeeId;
        private String deviceNumber;
    }

    @Data
    public static class OrgPurseChangedEventCommand extends SyncChangedEventCommandAbstract {
        private String organizationId;
        private Long points;
    }

    @Data
    public static class SecurityStationExpiredSyncCommand extends SyncChangedEventCommandAbstract {
        private String stationId;
    }

}
