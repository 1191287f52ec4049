/*
 * Records one action on an audio/video room for a set of media user ids, with the action chosen by
 * TRTCActionType.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.TRTCActionType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "TRTCActionWriterRpcRequest", title = "音视频房间动作")
public class TRTCActionWriterRpcRequest extends RequestAbstract {
    /**
     * Primitive long, so an absent room id binds as 0.
     */
    @Schema(name = "roomId", title = "房间Id")
    private long roomId;

    @Schema(name = "actionType", title = "动作类型")
    private TRTCActionType actionType;

    @Schema(name = "tencentUserIds", title = "音视频用户Id")
    private Collection<String> tencentUserIds;
}
