/*
 * Answers many roll-call entries at once; each item ties a roll call, an employee and a room to a
 * confirmed status and a message document id.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RollCallBatchEmployeeRoomActionRequest", title = "批量回复点名人员的房间动作")
public class RollCallBatchEmployeeRoomActionRequest extends RequestAbstract {
    @Schema(name = "items", title = "回复项")
    private Collection<RollCallReplyEmployeeRequest> items;

    @Data
    @Schema(name = "RollCallReplyEmployeeRequest", title = "点名人员的房间动作")
    public static class RollCallReplyEmployeeRequest implements Serializable {
        @Schema(name = "rollCallId", title = "点名Id")
        private Long rollCallId;

        @Schema(name = "employeeId", title = "职员Id")
        private String employeeId;

        @Schema(name = "roomId", title = "房间Id")
        private String roomId;

        @Schema(name = "callStatus", title = "确认的点名状态")
        private RollCallStatus callStatus;

        @Schema(name = "instantActiveDocId", title = "即时消息的文档Id")
        private String instantActiveDocId;
    }
}
