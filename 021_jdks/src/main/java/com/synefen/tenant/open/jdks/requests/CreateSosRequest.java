/*
 * Emergency one-tap alarm request bound from JSON: a callback number, a scene picture, two address
 * texts and a coordinate pair. Lombok @Data writes the accessors, and callSuper = false keeps
 * RequestAbstract's fields out of equals and hashCode.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CreateSosRequest", title = "紧急警情(一键报警)上报")
public class CreateSosRequest extends RequestAbstract {
    @Schema(name = "contact", title = "联系电话")
    private String contact;

    @Schema(name = "sceneUrl", title = "现场图片")
    private String sceneUrl;

    @Schema(name = "address", title = "事件地址")
    private String address;

    @Schema(name = "location", title = "报警地址")
    private String location;

    @Schema(name = "description", title = "事件说明/备注")
    private String description;

    /**
     * Primitive, so a body without latitude or longitude leaves 0.0 rather than null.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;
}
