/*
 * One entry in the current user's dispatch history: time span, communication method, caller's
 * organization and name, and the duration in seconds.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "MyDispatchLogRecordResponse", title = "我的调度记录")
public class MyDispatchLogRecordResponse extends ResponseAbstract {
    @Schema(name = "id", title = "调度记录Id")
    private String id;

    /**
     * Begin and end times are plain strings, formatted wherever the object is filled.
     */
    @Schema(name = "beginTime", title = "开始时间")
    private String beginTime;

    @Schema(name = "endTime", title = "结束时间")
    private String endTime;

    @Schema(name = "communicatedType", title = "沟通方式")
    private String communicatedType;

    @Schema(name = "callerCompanyName", title = "发起人组织")
    private String callerCompanyName;

    @Schema(name = "callerUserName", title = "发起人")
    private String callerUserName;

    /**
     * Whole seconds as an int; a two-minute session is 120. Nothing here derives it from beginTime
     * and endTime.
     */
    @Schema(name = "dispatchTime", title = "调度时长(秒)")
    private int dispatchTime;
}
