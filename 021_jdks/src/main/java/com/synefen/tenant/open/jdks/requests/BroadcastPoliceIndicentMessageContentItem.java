/*
 * Content item describing one police incident in a broadcast: id, title, category and level enums,
 * address text and coordinates.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok equality compares only these fields, not those inherited from MessageContentItem.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "BroadcastPoliceIndicentMessageContentItem", title = "广播的警情消息项")
public class BroadcastPoliceIndicentMessageContentItem extends MessageContentItem {
    @Schema(name = "id", title = "警情Id")
    private Long id;

    @Schema(name = "name", title = "线索标题")
    private String name;

    @Schema(name = "category", title = "事件类别")
    private PoliceEventCategory category;

    @Schema(name = "policeEventLevel", title = "事件级别")
    private PoliceEventLevel policeEventLevel;

    @Schema(name = "location", title = "报警地址/线索地址")
    private String location;

    /**
     * These are primitive doubles, so an absent coordinate defaults to 0 and cannot be told apart
     * from a real zero.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;
}
