/*
 * Alarm raised for a special task on behalf of one employee, named by employeeId rather than a
 * contact number, with location text, a description and coordinates. Equality ignores inherited
 * RequestAbstract fields.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CreateSpecialSosRequest", title = "特殊任务警报的紧急警情")
public class CreateSpecialSosRequest extends RequestAbstract {
    @Schema(name = "employeeId", title = "报警人员的职员Id")
    private String employeeId;

    @Schema(name = "location", title = "报警地址")
    private String location;

    @Schema(name = "description", title = "事件说明/备注")
    private String description;

    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;
}
