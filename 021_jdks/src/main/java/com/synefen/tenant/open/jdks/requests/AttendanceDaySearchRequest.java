/*
 * Filter for the day-level attendance search, which narrows results by employee id and sign-in
 * date.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * @description AttendanceDaySearchRequest 高级筛选条件
 */
@Data
@Schema(name = "AttendanceDaySearchRequest", title = "AttendanceDaySearchRequest 高级筛选条件")
public class AttendanceDaySearchRequest extends RequestAbstract {
    @Schema(name = "tenantEmployeeId", title = "雇员ID")
    private String tenantEmployeeId;

    /**
     * Held as a plain string, so the date format is not checked here.
     */
    @Schema(name = "createdDate", title = "签到日期")
    private String createdDate;
}
