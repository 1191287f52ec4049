/*
 * Request body a phone app sends to acknowledge a roll-call notice. It carries the roll-call id
 * and the ids of the employees logged in on that device, and is usually built through create.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

/**
 * @description AppReplyRollCallEmployeeStatusRequest 手机APP端收到提醒之后; 调用此API进行确认
 */
@Data
@Schema(name = "AppReplyRollCallEmployeeStatusRequest", title = "手机APP端收到提醒之后; 调用此API进行确认")
public class AppReplyRollCallEmployeeStatusRequest extends RequestAbstract {
    /**
     * 点名Id
     */
    @Schema(name = "id", title = "个推的data对象中传递rollCallId的点名id")
    private Long id;

    /**
     * <p>
     * 当前手机登入的职员Ids; 由于一个人可以入驻多企业;
     * 因此, APP端收到的时候; 不清楚此点名是属于谁的
     * </p>
     */
    @Schema(name = "employeeIds", title = "当前手机登入的职员Ids; 由于一个人可以入驻多企业; 因此, APP端收到的时候; 不清楚此点名是属于谁的")
    private Collection<String> employeeIds;

    /**
     * Static factory that fills both fields through the Lombok setters. The collection reference
     * is stored as given, even if it is null.
     */
    public static AppReplyRollCallEmployeeStatusRequest create(Long id, Collection<String> employeeIds) {
        var request = new AppReplyRollCallEmployeeStatusRequest();

        request.setEmployeeIds(employeeIds);

        request.setId(id);

        return request;
    }
}
