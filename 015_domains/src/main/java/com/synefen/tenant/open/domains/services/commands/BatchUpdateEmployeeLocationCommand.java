/*
 * Command carrying a batch of employee location updates. Each item holds an employee id, a sign-in
 * type and an optional latitude and longitude. The command and its items have only final fields,
 * are built through create and are not validated.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;

import java.util.Collection;

/**
 * 批量修改人员定位
 */
public class BatchUpdateEmployeeLocationCommand extends CommandAbstract {
    private final Collection<EmployeeLocationItem> locations;

    public BatchUpdateEmployeeLocationCommand(Collection<EmployeeLocationItem> locations) {
        // The collection is neither copied nor checked, so a null or empty batch passes through to
        // whatever handles the command.
        this.locations = locations;
    }

    public static BatchUpdateEmployeeLocationCommand create(Collection<EmployeeLocationItem> locations) {
        return new BatchUpdateEmployeeLocationCommand(locations);
    }

    public Collection<EmployeeLocationItem> getLocations() {
        return locations;
    }

    public static class EmployeeLocationItem {
        private final String id;
        private final DutySignInType signInType;
        /**
         * The coordinates are boxed Doubles, so either may be null; handlers must check before
         * unboxing.
         */
        private final Double lat;
        private final Double lon;

        public EmployeeLocationItem(String id, DutySignInType signInType, Double lat, Double lon) {
            this.id = id;
            this.signInType = signInType;
            this.lat = lat;
            this.lon = lon;
        }

        public static EmployeeLocationItem create(String id, DutySignInType signInType, Double lat, Double lon) {
            return new EmployeeLocationItem(id, signInType, lat, lon);
        }

        public String getId() {
            return id;
        }

        public DutySignInType getSignInType() {
            return signInType;
        }

        public Double getLat() {
            return lat;
        }

        public Double getLon() {
            return lon;
        }
    }
}
