/*
 * Holds the result of inviting users into a room. It pairs the numeric room id with one item per
 * invited user, and each item holds an employee id and name, a tenant user id and a cid as given.
 * Both classes only hold values set at construction and expose them through getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import java.util.Collection;

/**
 * 邀请人员进入房间的结果
 */
public class InviteRoomUserCommandResponse {
    private final long roomId;
    /**
     * Stored as passed in rather than copied, so later changes to the caller's collection show
     * through getRoomUsers, and null is accepted.
     */
    private final Collection<InviteUsersCommandResponseItem> roomUsers;

    public InviteRoomUserCommandResponse(long roomId, Collection<InviteUsersCommandResponseItem> roomUsers) {
        this.roomId = roomId;
        this.roomUsers = roomUsers;
    }

    public static InviteRoomUserCommandResponse create(long roomId, Collection<InviteUsersCommandResponseItem> roomUsers) {
        return new InviteRoomUserCommandResponse(roomId, roomUsers);
    }

    public long getRoomId() {
        return roomId;
    }

    public Collection<InviteUsersCommandResponseItem> getRoomUsers() {
        return roomUsers;
    }

    /**
     * Describes one invited person. All four fields may be null, since neither the constructor nor
     * the factory checks them.
     */
    public static class InviteUsersCommandResponseItem {
        private final String employeeId;
        private final String employeeName;
        private final String tenantUserId;
        private final String cid;

        public InviteUsersCommandResponseItem(String employeeId, String employeeName, String tenantUserId, String cid) {
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.tenantUserId = tenantUserId;
            this.cid = cid;
        }

        public static InviteUsersCommandResponseItem create(String employeeId, String employeeName, String tenantUserId, String cid) {
            return new InviteUsersCommandResponseItem(employeeId, employeeName, tenantUserId, cid);
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public String getTenantUserId() {
            return tenantUserId;
        }

        public String getCid() {
            return cid;
        }
    }
}
