/*
 * Updates the handling status of one emergency incident, recording the processor by id and by
 * name; no target status value is carried.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "UpdateSosPoliceIncidentStatusRequest", title = "更新紧急警情的处理状态")
public class UpdateSosPoliceIncidentStatusRequest extends RequestAbstract {
    /**
     * Primitive long, so an absent id is 0.
     */
    @Schema(name = "id", title = "警情Id")
    private long id;

    @Schema(name = "processorId", title = "处理人Id")
    private String processorId;

    @Schema(name = "processedUserName", title = "处理人")
    private String processedUserName;
}
