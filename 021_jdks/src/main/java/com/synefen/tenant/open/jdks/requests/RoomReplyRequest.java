/*
 * Reply to an invitation to an audio/video room, naming the room and the replying user's media id.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RoomReplyRequest", title = "房间邀请的回复")
public class RoomReplyRequest extends RequestAbstract {
    @Schema(name = "roomId", title = "房间Id")
    private Long roomId;

    @Schema(name = "tencentUserId", title = "回复人的音视频用户Id")
    private String tencentUserId;

    /**
     * Primitive, so a body without it reads as false; Lombok names the getter isAccepted.
     */
    @Schema(name = "accepted", title = "是否接受")
    private boolean accepted;
}
