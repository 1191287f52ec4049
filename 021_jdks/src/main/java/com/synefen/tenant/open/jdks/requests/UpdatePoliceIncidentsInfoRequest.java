/*
 * Edits the scene picture and description of one police incident picked out by id.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "UpdatePoliceIncidentsInfoRequest", title = "编辑警情信息")
public class UpdatePoliceIncidentsInfoRequest extends RequestAbstract {
    /**
     * Boxed Long, so an absent id stays null rather than 0.
     */
    @Schema(name = "id", title = "警情Id")
    private Long id;

    @Schema(name = "sceneUrl", title = "现场图片")
    private String sceneUrl;

    @Schema(name = "description", title = "事件说明/备注")
    private String description;
}
