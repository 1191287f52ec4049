/*
 * Batch command holding one dispatch item per entry, each naming a roll call id, a room id and the
 * employees to bring into that room. Neither the batch nor its items validate anything, and both
 * keep the caller's collections by reference.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

/**
 * 督导点名: 把点名人员邀请进房间
 */
public class RollCallBatchDispatchCommand extends CommandAbstract {
    private final Collection<RollCallDispatchItem> items;

    public RollCallBatchDispatchCommand(Collection<RollCallDispatchItem> items) {
        this.items = items;
    }

    public static RollCallBatchDispatchCommand create(Collection<RollCallDispatchItem> items) {
        return new RollCallBatchDispatchCommand(items);
    }

    public Collection<RollCallDispatchItem> getItems() {
        return items;
    }

    public static class RollCallDispatchItem {
        private final Long rollCallId;
        /**
         * Room id is a String here, unlike the long roomId kept by InviteRoomUserCommandResponse,
         * so values passing between the two need converting.
         */
        private final String roomId;
        private final Collection<String> employeeIds;

        public RollCallDispatchItem(Long rollCallId, String roomId, Collection<String> employeeIds) {
            this.rollCallId = rollCallId;
            this.roomId = roomId;
            this.employeeIds = employeeIds;
        }

        public static RollCallDispatchItem create(Long rollCallId, String roomId, Collection<String> employeeIds) {
            return new RollCallDispatchItem(rollCallId, roomId, employeeIds);
        }

        public Long getRollCallId() {
            return rollCallId;
        }

        public String getRoomId() {
            return roomId;
        }

        public Collection<String> getEmployeeIds() {
            return employeeIds;
        }
    }
}
