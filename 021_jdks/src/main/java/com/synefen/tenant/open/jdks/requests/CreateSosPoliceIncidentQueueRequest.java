/*
 * Request to queue an emergency incident for dispatch, giving the incident id and the reporting
 * employee's id. Lombok equality ignores the fields inherited from RequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CreateSosPoliceIncidentQueueRequest", title = "紧急警情派遣队列")
public class CreateSosPoliceIncidentQueueRequest extends RequestAbstract {
    @Schema(name = "id", title = "警情Id")
    private Long id;

    @Schema(name = "employeeId", title = "报警人员的职员Id")
    private String employeeId;
}
