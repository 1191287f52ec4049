/*
 * Gathers the fields of an incident report into one command: category, level, name, contact,
 * address, coordinates, text details and a free-form item map. The constructor fills an empty name
 * from the category, and the overridden validate rejects a missing level with
 * ArgumentTenantException. The static create factory takes the same fifteen arguments in the same
 * order and delegates to the constructor.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Map;

public class CreatePoliceIncidentsCommand extends CommandAbstract {
    private final String name;
    private final String sceneUrl;
    private final String contact;
    private final PoliceEventLevel policeEventLevel;
    private final String address;
    private final String reason;
    private final String actionTaken;
    private final String actionTendency;
    /**
     * A plain int kept beside the PoliceEventCategory enum; the constructor stores it without
     * checking it against the category.
     */
    private final int policeEventType;
    private final String description;
    private final PoliceEventCategory category;
    private final double latitude;
    private final double longitude;
    private final String location;
    /**
     * Kept by reference with Object values, so its keys and value types are not checked here.
     */
    private final Map<String, Object> items;

    public CreatePoliceIncidentsCommand(PoliceEventCategory category, String name, String sceneUrl, String contact, PoliceEventLevel policeEventLevel, String address,
                                        String reason, String actionTaken, String actionTendency, int policeEventType, double latitude, double longitude, String description,
                                        String location, Map<String, Object> items) {
        // When StringUtil.isEmpty reports the name empty, the category's type name is used
        // instead; for example, an empty name with a given category yields category.getTypeName().
        // This dereferences category, so a null category with an empty name throws
        // NullPointerException here, before validate can run.
        if (StringUtil.isEmpty(name)) {
            this.name = category.getTypeName();
        } else {
            this.name = name;
        }
        this.sceneUrl = sceneUrl;
        this.contact = contact;
        this.policeEventLevel = policeEventLevel;
        this.address = address;
        this.reason = reason;
        this.actionTaken = actionTaken;
        this.actionTendency = actionTendency;
        this.policeEventType = policeEventType;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.description = description;
        this.location = location;
        this.items = items;
    }

    public static CreatePoliceIncidentsCommand create(PoliceEventCategory category, String name, String sceneUrl, String contact, PoliceEventLevel policeEventLevel, String address,
                                                      String reason, String actionTaken, String actionTendency, int policeEventType, double latitude, double longitude, String description,
                                                      String location, Map<String, Object> items) {
        // The argument order differs from the field order: category comes first, and description
        // follows the coordinates. Latitude also precedes longitude, the reverse of the
        // location-history item, so swapped positional arguments still compile.
        return new CreatePoliceIncidentsCommand(category, name, sceneUrl, contact, policeEventLevel, address, reason, actionTaken, actionTendency, policeEventType, latitude, longitude, description, location, items);
    }

    @Override
    public void validate() {
        // The level is the only field checked; no other field is required when validate returns.
        if (this.policeEventLevel == null) {
            throw new ArgumentTenantException("事件级别不能为空");
        }
    }

    public String getName() {
        return name;
    }

    public String getSceneUrl() {
        return sceneUrl;
    }

    public String getContact() {
        return contact;
    }

    public PoliceEventLevel getPoliceEventLevel() {
        return policeEventLevel;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public String getActionTendency() {
        return actionTendency;
    }

    public int getPoliceEventType() {
        return policeEventType;
    }

    public String getDescription() {
        return description;
    }

    public PoliceEventCategory getCategory() {
        return category;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public Map<String, Object> getItems() {
        return items;
    }
}
