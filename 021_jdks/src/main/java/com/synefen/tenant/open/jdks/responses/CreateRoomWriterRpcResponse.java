/*
 * Carries the result of creating a dispatch room: a numeric room id used as the audio/video room
 * number, and the users placed in it. Each RoomUserResponse records one user's ids, sponsor flag,
 * latest cid, company points, and whether that company's staff may be dispatched. Both types are
 * immutable once built and are created through their constructors or matching create methods.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

/**
 * <h1>调度房间的房间信息</h1>
 * <p>
 */
@Schema(name = "CreateRoomWriterRpcResponse", title = "CreateRoomWriterRpcResponse 调度房间的房间信息")
public class CreateRoomWriterRpcResponse extends ResponseAbstract {

    /**
     * Stored as a primitive, so the Long passed to the public constructor is unboxed, and a null
     * id throws NullPointerException.
     */
    @Schema(name = "id", title = "作为音视频的房间号")
    private final long id;

    @Schema(name = "roomUsers", title = "被调度的人员列表")
    private final Collection<RoomUserResponse> roomUsers;

    /**
     * 供调用结果的反序列化(hessian)使用, 随后由其设置各字段
     */
    private CreateRoomWriterRpcResponse() {
        // Passes 0L and null to the public constructor, so before deserialization fills them, the
        // id is 0 and the user collection is null.
        this(0L, null);
    }

    public CreateRoomWriterRpcResponse(Long id, Collection<RoomUserResponse> roomUsers) {

        this.id = id;
        this.roomUsers = roomUsers;
    }

    /**
     * roomNo becomes the id; the collection is stored as given, not copied.
     */
    public static CreateRoomWriterRpcResponse create(Long roomNo, Collection<RoomUserResponse> roomUsers) {

        return new CreateRoomWriterRpcResponse(roomNo, roomUsers);
    }

    public long getId() {
        return id;
    }

    public Collection<RoomUserResponse> getRoomUsers() {
        return roomUsers;
    }

    public static class RoomUserResponse extends ResponseAbstract {

        @Schema(name = "employeeId", title = "保安员的Id")
        private final String employeeId;

        @Schema(name = "organizationId", title = "企业Id")
        private final String organizationId;

        @Schema(name = "tencentUserId", title = "音视频Id")
        private final String tencentUserId;

        @Schema(name = "securityStationId", title = "驻勤点Id")
        private final String securityStationId;

        @Schema(name = "superviseDepartId", title = "监管归属Id")
        private final String superviseDepartId;

        /**
         * The schema names this sponsor, while the field is isSponsor and is read through the
         * isSponsor getter.
         */
        @Schema(name = "sponsor", title = "是否为调度发起人")
        private final boolean isSponsor;

        @Schema(name = "cid", title = "最新的cid")
        private final String cid;

        /**
         * Primitive, so it always holds a number, and 0 cannot be told apart from an unset
         * balance.
         */
        @Schema(name = "points", title = "所在企业的联动值")
        private final long points;

        @Schema(name = "dispatchable", title = "该值为true的时候, 该企业的保安人员才可以被调度; 为false的时候, 该企业的保安人员不可被调度")
        private final boolean dispatchable;

        /**
         * Note the argument order: cid comes before superviseDepartId, unlike the field order, and
         * create forwards its arguments in this same order. Both are String positions, so a swap
         * would not be caught at compile time.
         */
        public RoomUserResponse(String employeeId, String organizationId, String tencentUserId, String securityStationId,
                                String cid, String superviseDepartId, boolean isSponsor, long points, boolean dispatchable) {

            this.employeeId = employeeId;
            this.organizationId = organizationId;
            this.tencentUserId = tencentUserId;
            this.securityStationId = securityStationId;
            this.superviseDepartId = superviseDepartId;
            this.isSponsor = isSponsor;
            this.points = points;
            this.dispatchable = dispatchable;
            this.cid = cid;
        }

        public static RoomUserResponse create(String employeeId, String organizationId, String tencentUserId, String securityStationId,
                                              String cid, String superviseDepartId, boolean isSponsor, long points, boolean dispatchable) {

            return new RoomUserResponse(employeeId, organizationId, tencentUserId, securityStationId, cid,
                    superviseDepartId, isSponsor, points, dispatchable);
        }

        public String getEmployeeId() {
            return employeeId;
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

        public boolean isSponsor() {
            return isSponsor;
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
