/*
 * One sign-in or sign-out entry in the current user's attendance history, with time, direction,
 * point name and address. Lombok supplies the accessors.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "MyAttendanceRecordResponse", title = "我的签到记录")
public class MyAttendanceRecordResponse extends ResponseAbstract {
    /**
     * The time arrives already formatted as a string, so no Jackson date handling applies to it.
     */
    @Schema(name = "operatorTime", title = "签到时间")
    private String operatorTime;

    @Schema(name = "operatorType", title = "状态：SignIn 签到，SignOut 签退")
    private RecordStatus operatorType;

    @Schema(name = "name", title = "点位名称")
    private String name;

    @Schema(name = "operatorAddress", title = "签到地址")
    private String operatorAddress;
}
