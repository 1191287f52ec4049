/*
 * One located point of an employee track: latitude, longitude and the time of the fix. Lombok
 * builds the accessors, and equals/hashCode cover only these three fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "EmployeeTrackResponse", title = "人员轨迹点")
public class EmployeeTrackResponse extends ResponseAbstract {
    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;

    /**
     * A Timestamp holds milliseconds, and no format is set here.
     */
    @Schema(name = "createdTime", title = "定位时间")
    private Timestamp createdTime;
}
