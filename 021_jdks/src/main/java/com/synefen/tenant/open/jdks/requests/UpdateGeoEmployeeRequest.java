/*
 * Moves one employee to a new coordinate pair. Both values are primitive doubles, so an omitted
 * one is bound as 0.0.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "UpdateGeoEmployeeRequest", title = "修改人员坐标")
public class UpdateGeoEmployeeRequest extends RequestAbstract {
    @Schema(name = "employeeId", title = "职员Id")
    private String employeeId;

    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;
}
