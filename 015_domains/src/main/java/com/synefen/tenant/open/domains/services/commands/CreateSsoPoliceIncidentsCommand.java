/*
 * Describes an SOS incident raised by an employee, with a free-text location and description plus
 * coordinates. Values are stored once and read back through getters. No validate override is
 * declared.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * 职员发起的SOS警情
 */
public class CreateSsoPoliceIncidentsCommand extends CommandAbstract {
    private final String employeeId;
    private final String location;
    private final String description;
    /**
     * The coordinates are primitive doubles, so they are never null. No range check keeps latitude
     * within -90 to 90 or longitude within -180 to 180.
     */
    private final double latitude;
    private final double longitude;

    public CreateSsoPoliceIncidentsCommand(String employeeId, String location, String description, double latitude, double longitude) {
        this.employeeId = employeeId;
        this.location = location;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static CreateSsoPoliceIncidentsCommand create(String employeeId, String location, String description, double latitude, double longitude) {
        return new CreateSsoPoliceIncidentsCommand(employeeId, location, description, latitude, longitude);
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
