/*
 * Describes an audio/video meeting room and the people in it, for use as a response body.
 * RoomResponse holds the room id as text, an activated flag that the schema says decides whether
 * security staff can join, and a collection of RoomUserResponse entries. Each entry holds one
 * participant's employee, organization, station, supervision and meeting identifiers, plus whether
 * that participant started the meeting. Every field of both types is final, and each type is built
 * through its constructor or through a static create that forwards the same arguments.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;

/**
 * 房间信息
 */
@Schema(name = "RoomResponse", title = "RoomResponse 音视频会议房间信息")
public class RoomResponse extends ResponseAbstract {
    /**
     * 房间号
     */
    @Schema(name = "id", title = "房间号")
    private final String id;
    /**
     * 房间里的人员信息
     */
    @Schema(name = "roomUsers", title = "房间里的人员信息")
    private final Collection<RoomUserResponse> roomUsers;

    /**
     * 房间是否有效; true的时候保安人员可以加入房间, false则无法加入
     */
    @Schema(name = "activated", title = "房间是否有效; " +
            " true的时候保安人员可以加入房间, false则无法加入")
    private final boolean activated;

    /**
     * Accepts a Long id and converts it to text. No argument is checked, so a null id or null
     * users pass straight through.
     */
    public RoomResponse(Long id,
                        boolean activated,
                        Collection<RoomUserResponse> roomUsers) {
        // String.valueOf on a null Long yields the text "null" rather than throwing.
        this.id = String.valueOf(id);
        // Keeps the caller's collection reference, so later changes to that collection show
        // through getRoomUsers.
        this.roomUsers = roomUsers;
        this.activated = activated;
    }


    /**
     * Forwards to the constructor with the arguments unchanged.
     */
    public static RoomResponse create(Long id,
                                      boolean activated,
                                      Collection<RoomUserResponse> roomUsers) {
        return new RoomResponse(id, activated, roomUsers);
    }

    public String getId() {
        return id;
    }

    public Collection<RoomUserResponse> getRoomUsers() {
        return roomUsers;
    }

    /**
     * Returns the activated flag given at construction; nothing in this class changes it
     * afterwards.
     */
    public boolean isActivated() {
        return activated;
    }

    /**
     * One participant of the room. Every field is final, stored exactly as passed, and exposed
     * through a plain getter.
     */
    @Schema(name = "RoomUserResponse", title = "RoomUserResponse " +
            "房间里面的人员详细信息")
    public static class RoomUserResponse extends ResponseAbstract {
        /**
         * 职员Id
         */
        @Schema(name = "employeeId", title = "职员Id")
        private final String employeeId;

        /**
         * 职员姓名
         */
        @Schema(name = "employeeName", title = "职员姓名")
        private final String employeeName;

        /**
         * 组织Id
         */
        @Schema(name = "organizationId", title = "组织Id")
        private final String organizationId;

        /**
         * 组织名称
         */
        @Schema(name = "organizationName", title = "组织名称")
        private final String organizationName;

        /**
         * 音视频号
         */
        @Schema(name = "tencentUserId", title = "音视频号")
        private final String tencentUserId;

        /**
         * 驻勤点Id
         */
        @Schema(name = "securityStationId", title = "驻勤点Id")
        private final String securityStationId;

        /**
         * 驻勤名称
         */
        @Schema(name = "securityStationName", title = "驻勤名称")
        private final String securityStationName;

        /**
         * 监管归属
         */
        @Schema(name = "superviseDepartId", title = "监管归属")
        private final String superviseDepartId;

        /**
         * 是否为会议发起人
         */
        @Schema(name = "sponsor", title = "是否为会议发起人")
        private final boolean isSponsor;

        /**
         * 用户的CID
         */
        @Schema(name = "cid", title = "cid")
        private final String cid;


        /**
         * Takes ten values in the order the fields are declared. None are validated, so null
         * strings are stored as null.
         */
        public RoomUserResponse(
                String employeeId,
                String employeeName,
                String organizationId,
                String organizationName,
                String tencentUserId,
                String securityStationId,
                String securityStationName,
                String superviseDepartId,
                boolean isSponsor,
                String cid) {
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.organizationId = organizationId;
            this.organizationName = organizationName;
            this.tencentUserId = tencentUserId;

            this.securityStationId = securityStationId;
            this.securityStationName = securityStationName;
            this.superviseDepartId = superviseDepartId;

            // Marks whether this participant started the meeting; the schema publishes this value
            // under the property name sponsor.
            this.isSponsor = isSponsor;
            this.cid = cid;
        }


        /**
         * Uses the same argument order as the constructor, with isSponsor and cid last.
         */
        public static RoomUserResponse create(
                String employeeId,
                String employeeName,
                String organizationId,
                String organizationName,
                String tencentUserId,
                String securityStationId,
                String securityStationName,
                String superviseDepartId,
                boolean isSponsor, String cid) {
            return new RoomUserResponse(employeeId,
                    employeeName,
                    organizationId,
                    organizationName,
                    tencentUserId,
                    securityStationId,
                    securityStationName,
                    superviseDepartId,
                    isSponsor, cid);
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

        public String getOrganizationName() {
            return organizationName;
        }

        /**
         * Returns the audio/video user number as it was given at construction; it is held
         * separately from employeeId.
         */
        public String getTencentUserId() {
            return tencentUserId;
        }

        public String getSecurityStationId() {
            return securityStationId;
        }

        public String getSecurityStationName() {
            return securityStationName;
        }

        public String getSuperviseDepartId() {
            return superviseDepartId;
        }

        /**
         * The getter is named isSponsor to match the field, while the schema property is sponsor.
         */
        public boolean isSponsor() {
            return isSponsor;
        }

        /**
         * Returns the cid exactly as it was passed in, which may be null.
         */
        public String getCid() {
            return cid;
        }
    }

}
