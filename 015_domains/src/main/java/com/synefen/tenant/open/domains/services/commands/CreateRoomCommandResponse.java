/*
 * Holds the outcome of creating a room: the new room's id and one entry for each user placed in
 * it. Unlike the command classes, it does not extend CommandAbstract. It is a plain result object
 * whose fields never change, built through its constructor or create.
 */
package com.synefen.tenant.open.domains.services.commands;

import java.util.Collection;

/**
 * 创建房间的结果
 */
public class CreateRoomCommandResponse {
    /**
     * A boxed Long, so a null id can be represented.
     */
    private final Long roomId;
    private final Collection<CreateRoomCommandItem> roomUsers;

    public CreateRoomCommandResponse(Long roomId, Collection<CreateRoomCommandItem> roomUsers) {
        this.roomId = roomId;
        this.roomUsers = roomUsers;
    }

    public static CreateRoomCommandResponse create(Long roomId, Collection<CreateRoomCommandItem> roomUsers) {
        return new CreateRoomCommandResponse(roomId, roomUsers);
    }

    public Long getRoomId() {
        return roomId;
    }

    public Collection<CreateRoomCommandItem> getRoomUsers() {
        return roomUsers;
    }

    /**
     * Each item links an employee id to a tenant user id and a cid string, all stored as given
     * with no checks.
     */
    public static class CreateRoomCommandItem {
        private final String employeeId;
        private final String tenantUserId;
        private final String cid;

        public CreateRoomCommandItem(String employeeId, String tenantUserId, String cid) {
            this.employeeId = employeeId;
            this.tenantUserId = tenantUserId;
            this.cid = cid;
        }

        public static CreateRoomCommandItem create(String employeeId, String tenantUserId, String cid) {
            return new CreateRoomCommandItem(employeeId, tenantUserId, cid);
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getTenantUserId() {
            return tenantUserId;
        }

        public String getCid() {
            return cid;
        }
    }
}
