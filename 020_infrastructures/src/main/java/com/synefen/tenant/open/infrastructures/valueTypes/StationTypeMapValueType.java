/*
 * Immutable station type entry carrying only a code, a name and a map icon, with Lombok getters
 * and no setters.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import lombok.Getter;

@Getter
public class StationTypeMapValueType extends ValueTypeAbstract {

    private final String code;
    private final String name;
    private final String mapIcon;

    public StationTypeMapValueType(String code, String name, String mapIcon) {
        this.code = code;
        this.name = name;
        this.mapIcon = mapIcon;
    }

    /**
     * Static factory that does the same as the public constructor.
     */
    public static StationTypeMapValueType create(String code, String name, String mapIcon) {
        return new StationTypeMapValueType(code, name, mapIcon);
    }
}
