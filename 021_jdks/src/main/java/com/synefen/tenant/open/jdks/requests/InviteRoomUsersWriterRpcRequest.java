/*
 * Request listing the people to invite into an audio/video room. Each entry pairs a guard's
 * employee ID with an organization, a duty station, a supervising department and an audio/video
 * user ID.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * InviteRoomUsersWriterRpcRequest<br>
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Schema(name = "InviteRoomUsersWriterRpcRequest", title = "InviteRoomUsersWriterRpcRequest 邀请人员进入房间")
public class InviteRoomUsersWriterRpcRequest extends RequestAbstract {

    /**
     * Entry type for roomUsers. It extends RequestAbstract itself, so each entry inherits whatever
     * that base carries. With callSuper = false, its equals and hashCode compare only the five ID
     * fields declared here.
     */
    @EqualsAndHashCode(callSuper = false)
    @Data
    public static class InviteRoomUserRequest extends RequestAbstract {
        /**
         * 保安员的Id
         */
        @Schema(name = "employeeId", title = "保安员的Id")
        private String employeeId;

        /**
         * 企业Id
         */
        @Schema(name = "organizationId", title = "企业Id")
        private String organizationId;

        /**
         * 音视频Id
         */
        @Schema(name = "tencentUserId", title = "音视频Id")
        private String tencentUserId;

        /**
         * 驻勤点Id
         */
        @Schema(name = "securityStationId", title = "驻勤点Id")
        private String securityStationId;

        /**
         * 监管归属Id
         */
        @Schema(name = "superviseDepartId", title = "监管归属Id")
        private String superviseDepartId;
    }

    /**
     * 加入房间的人员
     */
    @Schema(name = "roomUsers", title = "加入房间的人员")
    private Collection<InviteRoomUserRequest> roomUsers;
}
