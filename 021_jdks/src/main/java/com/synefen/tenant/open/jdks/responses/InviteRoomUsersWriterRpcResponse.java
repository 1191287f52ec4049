/*
 * Describes the people invited into an audio/video room: a room number plus one
 * InviteRoomUserResponse per dispatched person. Callers build each person with
 * InviteRoomUserResponse.create, gather the results into a collection and pass it with the room
 * number to the outer create. Nothing is validated or transformed on the way.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

@Schema(name = "InviteRoomUsersRpcResponse", title = "InviteRoomUsersRpcResponse 邀请人员进入房间人员信息")
public class InviteRoomUsersWriterRpcResponse extends ResponseAbstract {
    @Schema(name = "roomId", title = "作为音视频的房间号")
    private final Long roomId;

    @Schema(name = "roomUsers", title = "被调度的人员列表")
    private final Collection<InviteRoomUserResponse> roomUsers;

    /**
     * The id argument becomes roomId. The collection is kept as the same reference, not copied, so
     * later changes the caller makes to it show up in getRoomUsers.
     */
    public InviteRoomUsersWriterRpcResponse(Long id,
                                            Collection<InviteRoomUserResponse> roomUsers) {
        this.roomId = id;
        this.roomUsers = roomUsers;
    }

    /**
     * roomNo is passed straight through as the room id. A null roomNo or roomUsers is stored as
     * null.
     */
    public static InviteRoomUsersWriterRpcResponse create(
            Long roomNo,
            Collection<InviteRoomUserResponse> roomUsers) {
        return new InviteRoomUsersWriterRpcResponse(roomNo, roomUsers);
    }

    public Long getRoomId() {
        return roomId;
    }

    public Collection<InviteRoomUserResponse> getRoomUsers() {
        return roomUsers;
    }

    /**
     * One invited person: identifiers for the employee, organization, audio/video account, station
     * and supervising department, plus the organization's points and whether its staff may be
     * dispatched. Every field is fixed at construction.
     */
    public static class InviteRoomUserResponse extends ResponseAbstract {
        @Schema(name = "employeeId", title = "保安员的Id")
        private final String employeeId;

        @Schema(name = "employeeName", title = "保安员的姓名")
        private final String employeeName;

        @Schema(name = "organizationId", title = "企业Id")
        private final String organizationId;

        @Schema(name = "tencentUserId", title = "音视频Id")
        private final String tencentUserId;

        @Schema(name = "securityStationId", title = "驻勤点Id")
        private final String securityStationId;

        @Schema(name = "superviseDepartId", title = "监管归属Id")
        private final String superviseDepartId;

        @Schema(name = "cid", title = "最新的cid")
        private final String cid;

        /**
         * Primitive long, so it is never null; callers must supply a number even when none is
         * known.
         */
        @Schema(name = "points", title = "所在企业的联动值")
        private final long points;

        @Schema(name = "dispatchable", title = "该值为true的时候, 该企业的保安人员才可以被调度; 为false的时候, 该企业的保安人员不可被调度")
        private final boolean dispatchable;

        /**
         * cid comes sixth and superviseDepartId seventh, and both are plain Strings. Swapping them
         * at a call site still compiles but stores each value in the other's field. The
         * assignments below go by name, so their order does not matter.
         */
        public InviteRoomUserResponse(
                String employeeId,
                String employeeName,
                String organizationId,
                String tencentUserId,
                String securityStationId,
                String cid,
                String superviseDepartId,
                long points,
                boolean dispatchable) {
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.organizationId = organizationId;
            this.tencentUserId = tencentUserId;
            this.securityStationId = securityStationId;
            this.superviseDepartId = superviseDepartId;
            this.points = points;
            this.dispatchable = dispatchable;
            this.cid = cid;
        }

        /**
         * Positional mirror of the constructor; it keeps the same cid-before-superviseDepartId
         * order.
         */
        public static InviteRoomUserResponse create(
                String employeeId,
                String employeeName,
                String organizationId,
                String tencentUserId,
                String securityStationId,
                String cid,
                String superviseDepartId,
                long points,
                boolean dispatchable) {
            return new InviteRoomUserResponse(employeeId,
                    employeeName, organizationId, tencentUserId, securityStationId,
                    cid, superviseDepartId, points, dispatchable);
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getOrganizationId() {
            return organizationId;
        }

        public String getTencentUserId() {
            return tencentUserId;
        }

        public String getSecurityStationId() {
            return securityStationId;
        }

        public String getSuperviseDepartId() {
            return superviseDepartId;
        }

        public String getCid() {
            return cid;
        }

        public long getPoints() {
            return points;
        }

        public boolean isDispatchable() {
            return dispatchable;
        }
    }
}
