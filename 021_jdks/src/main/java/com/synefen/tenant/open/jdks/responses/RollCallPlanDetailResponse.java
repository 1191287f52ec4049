/*
 * Detail of one roll-call plan. It holds the active date range, repetition rules, the supervising
 * department and station types it targets, and the times of day at which roll calls fire. It is a
 * Lombok data class.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Time;
import java.util.Collection;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RollCallPlanDetailResponse", title = "点名计划详情")
public class RollCallPlanDetailResponse extends ResponseAbstract {
    @Schema(name = "id", title = "点名计划Id")
    private String id;

    @Schema(name = "name", title = "名称")
    private String name;

    /**
     * Both range ends are written and parsed as pattern text including time of day.
     */
    @Schema(name = "beginDate", title = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginDate;

    @Schema(name = "endDate", title = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDate;

    /**
     * Several RepetitiveRule values can apply at once, so they are held as a collection.
     */
    @Schema(name = "repetitiveRules", title = "重复规则")
    private Collection<RepetitiveRule> repetitiveRules;

    @Schema(name = "superviseDepartId", title = "监管部门Id")
    private String superviseDepartId;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

    @Schema(name = "timers", title = "点名时间点")
    private Collection<Time> timers;
}
