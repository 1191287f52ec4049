/*
 * Request body for a broadcast: a message type plus content whose generic type is left open, so
 * the content's shape follows the chosen type.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.jdks.requests.enums.BroadcastMessageType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper = false, equality ignores fields inherited from RequestAbstract.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "BroadcastMessageRequest", title = "广播消息")
public class BroadcastMessageRequest extends RequestAbstract {
    @Schema(name = "messageType", title = "消息类型: PoliceIncidents=警情消息; TRTC=音视频消息")
    private BroadcastMessageType messageType;

    @Schema(name = "content", title = "消息内容; 不同类型的消息内容不一样")
    private BroadcastMessageContent<?> content;
}
