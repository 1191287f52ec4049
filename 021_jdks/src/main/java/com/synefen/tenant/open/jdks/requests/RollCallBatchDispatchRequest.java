/*
 * Builds a batch payload of roll-call dispatch entries. Each nested entry ties one roll-call
 * record and room to the employees being called, and the outer request holds those entries as a
 * collection. Callers build entries with the nested create factory and pass them to the outer
 * create. Both factories store the given references as they are, without copying or null checks.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.util.Collection;

@Data
public class RollCallBatchDispatchRequest extends RequestAbstract {
    /**
     * 批量新增点名数据
     */
    public static RollCallBatchDispatchRequest create(Collection<RollCallDispatchRequest> items) {
        RollCallBatchDispatchRequest rq = new RollCallBatchDispatchRequest();
        rq.setItems(items);
        return rq;
    }

    @Data
    public static class RollCallDispatchRequest extends RequestAbstract {
        private Long rollCallId;
        private String roomId;
        private Collection<String> employeeIds;


        /**
         * 批量新增点名数据
         *
         * @param rollCallId  - 点名的主记录
         * @param roomId      - 房间号码
         * @param employeeIds - 具体被点名的人员信息
         */
        public static RollCallDispatchRequest create(Long rollCallId, String roomId, Collection<String> employeeIds) {
            // The setters used here come from Lombok's @Data, since the class writes out only its
            // getters.
            RollCallDispatchRequest rq = new RollCallDispatchRequest();
            rq.setRollCallId(rollCallId);
            rq.setRoomId(roomId);
            rq.setEmployeeIds(employeeIds);
            return rq;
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

    /**
     * Holds the caller's collection itself, so later changes to it show up in this request; a null
     * argument stays null.
     */
    private Collection<RollCallDispatchRequest> items;


    public Collection<RollCallDispatchRequest> getItems() {
        return items;
    }

    public void setItems(final Collection<RollCallDispatchRequest> items) {
        this.items = items;
    }

}
