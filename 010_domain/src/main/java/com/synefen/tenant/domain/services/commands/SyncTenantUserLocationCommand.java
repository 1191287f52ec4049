/*
 * Holds a tenant user id and a latitude and longitude to record for that user. The coordinates
 * stay as strings, with no parsing or range checks in this class, and every field is final.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class SyncTenantUserLocationCommand extends CommandAbstract {
    private final String id;
    private final String latitude;
    private final String longitude;

    /**
     * Argument order is id, latitude, longitude, the same order the create factory uses.
     */
    public SyncTenantUserLocationCommand(String id, String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.id = id;
    }

    public static SyncTenantUserLocationCommand create(String id, String latitude, String longitude) {
        return new SyncTenantUserLocationCommand(id, latitude, longitude);
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
