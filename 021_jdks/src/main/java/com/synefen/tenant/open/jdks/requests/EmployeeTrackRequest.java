/*
 * Query for one employee's movement track between beginTime and endTime, mirroring the device
 * track query.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "EmployeeTrackRequest", title = "人员轨迹查询")
public class EmployeeTrackRequest extends RequestAbstract {
    @Schema(name = "employeeId", title = "职员Id")
    private String employeeId;

    /**
     * Bound with the pattern shown and the mapper's default zone, as no timezone is given; a date
     * without the time part will not match.
     */
    @Schema(name = "beginTime", title = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginTime;

    @Schema(name = "endTime", title = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
}
