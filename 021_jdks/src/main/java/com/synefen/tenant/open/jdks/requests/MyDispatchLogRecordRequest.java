/*
 * Query for recent dispatch log entries of one employee within a day range; it extends
 * SearchRequestAbstract rather than RequestAbstract.
 */
package com.synefen.tenant.open.jdks.requests;

import java.util.Date;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "MyDispatchLogRecordRequest", title = "我的最近调度记录")
public class MyDispatchLogRecordRequest extends SearchRequestAbstract {
    @Schema(name = "employeeId", title = "职员Id; 为空时取当前用户")
    private String employeeId;

    @Schema(name = "beginDate", title = "开始日期 yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date beginDate;

    /**
     * Day-only pattern, so the value parses to the start of that day; treating it as inclusive
     * means covering up to the following midnight.
     */
    @Schema(name = "endDate", title = "结束日期(含) yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date endDate;
}
