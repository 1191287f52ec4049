/*
 * Getter-only, immutable holder for an employee location update: an id, a sign-in type, and
 * coordinates that are turned into a JSON string when the object is built. The constructor fills a
 * LonLatValueType with the longitude and latitude and passes it to the supplied JsonProvider, so
 * only the serialized text is kept.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import lombok.Getter;

@Getter
public class UpdateEmployeeLocationDTO {
    private final String id;
    private final DutySignInType signInType;
    /**
     * Holds the JSON text returned by the provider, not the numeric coordinates.
     */
    private final String lonLat;

    public UpdateEmployeeLocationDTO(String id, DutySignInType signInType, Double lon, Double lat, JsonProvider jsonProvider) {
        this.id = id;
        this.signInType = signInType;
        LonLatValueType lonLatValueType = new LonLatValueType();
        lonLatValueType.setLat(lat);
        lonLatValueType.setLon(lon);
        // The provider is used only here and is not kept in a field.
        this.lonLat = jsonProvider.getJson(lonLatValueType);
    }

    /**
     * Static factory that passes the same arguments to the constructor.
     */
    public static UpdateEmployeeLocationDTO create(String id, DutySignInType signInType, Double lon, Double lat, JsonProvider jsonProvider) {
        return new UpdateEmployeeLocationDTO(id, signInType, lon, lat, jsonProvider);
    }
}
