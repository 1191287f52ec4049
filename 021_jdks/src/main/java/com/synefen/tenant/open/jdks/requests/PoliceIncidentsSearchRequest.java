/*
 * Filter set for searching police incidents: text fields for title, cause, handler and reporter,
 * enum filters for status and level, a numeric event type, jurisdiction ids, and two time windows,
 * one for processing and one for reporting. Each window has a start field and an end field that
 * are bound independently, so either bound may be missing.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "PoliceIncidentsSearchRequest", title = "警情搜索")
public class PoliceIncidentsSearchRequest extends SearchRequestAbstract {
    @Schema(name = "name", title = "线索标题")
    private String name;

    @Schema(name = "superviseDepartIds", title = "辖区信息")
    private Collection<String> superviseDepartIds;

    @Schema(name = "policeEventStatus", title = "处理状态：None 待处理，Pending 处理中，Over 已处理")
    private PoliceEventStatus policeEventStatus;

    @Schema(name = "reason", title = "事件起因/线索内容")
    private String reason;

    /**
     * Boxed Integer rather than an enum, so an absent type stays null and any number binds.
     */
    @Schema(name = "policeEventType", title = "事件类型")
    private Integer policeEventType;

    @Schema(name = "policeEventLevel", title = "事件级别：Comon 一般，More 较大，Great 重大，Greats 特别重大")
    private PoliceEventLevel policeEventLevel;

    @Schema(name = "processedUserName", title = "处理人")
    private String processedUserName;

    @Schema(name = "empName", title = "上报人")
    private String empName;

    /**
     * Pattern-bound like the other three times here; the mapper's zone applies because no timezone
     * is set.
     */
    @Schema(name = "processedStartTime", title = "处理时间 开始")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date processedStartTime;

    @Schema(name = "processedEndTime", title = "处理时间 结束")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date processedEndTime;

    @Schema(name = "createdStartTime", title = "上报时间 开始")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdStartTime;

    @Schema(name = "createdEndTime", title = "上报时间 结束")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date createdEndTime;
}
