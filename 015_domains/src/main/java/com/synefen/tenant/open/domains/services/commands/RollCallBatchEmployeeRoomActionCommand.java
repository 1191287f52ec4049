/*
 * Batch of replies, one item per employee per roll call, recording the room involved, the status
 * reached and an instant message document id. The outer command only wraps the item collection.
 * The items are plain immutable holders whose fields are never checked, so any validation or
 * cleanup has to happen where the command is handled.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;

import java.util.Collection;

/**
 * 批量回复点名人员在房间中的动作(督导点名)
 */
public class RollCallBatchEmployeeRoomActionCommand extends CommandAbstract {
    private final Collection<RollCallReplyEmployeeCommandItem> items;

    public RollCallBatchEmployeeRoomActionCommand(Collection<RollCallReplyEmployeeCommandItem> items) {
        this.items = items;
    }

    public static RollCallBatchEmployeeRoomActionCommand create(Collection<RollCallReplyEmployeeCommandItem> items) {
        return new RollCallBatchEmployeeRoomActionCommand(items);
    }

    public Collection<RollCallReplyEmployeeCommandItem> getItems() {
        return items;
    }

    public static class RollCallReplyEmployeeCommandItem {
        private final Long rollCallId;
        private final String employeeId;
        private final String roomId;
        /**
         * Each item carries a single status, so one employee in one roll call maps to exactly one
         * RollCallStatus value. Use separate items for separate rooms or roll calls.
         */
        private final RollCallStatus callStatus;
        /**
         * 即时消息的文档Id(处理后删除)
         */
        private final String instantActiveDocId;

        /**
         * Argument order matters: employeeId comes before roomId and both are Strings, so swapping
         * them at a call site still compiles.
         */
        public RollCallReplyEmployeeCommandItem(Long rollCallId, String employeeId, String roomId,
                                                RollCallStatus callStatus, String instantActiveDocId) {
            this.rollCallId = rollCallId;
            this.employeeId = employeeId;
            this.roomId = roomId;
            this.callStatus = callStatus;
            this.instantActiveDocId = instantActiveDocId;
        }

        public static RollCallReplyEmployeeCommandItem create(Long rollCallId, String employeeId, String roomId,
                                                              RollCallStatus callStatus, String instantActiveDocId) {
            return new RollCallReplyEmployeeCommandItem(rollCallId, employeeId, roomId, callStatus, instantActiveDocId);
        }

        public Long getRollCallId() {
            return rollCallId;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getRoomId() {
            return roomId;
        }

        public RollCallStatus getCallStatus() {
            return callStatus;
        }

        public String getInstantActiveDocId() {
            return instantActiveDocId;
        }
    }
}
