/*
 * Pairs an employee id with a GeoPointValueType, holding one location per employee. @Data adds
 * equals, hashCode and toString over both fields, and the explicit getters and setters are used in
 * place of Lombok's.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import lombok.Data;

import java.io.Serializable;

@Data
public class AttendanceLatestLocationDTO implements Serializable {

    private String employeeId;

    private GeoPointValueType geoPoint;

    public String getEmployeeId() {
        return employeeId;
    }

    public GeoPointValueType getGeoPoint() {
        return geoPoint;
    }


    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setGeoPoint(GeoPointValueType geoPoint) {
        this.geoPoint = geoPoint;
    }
}
