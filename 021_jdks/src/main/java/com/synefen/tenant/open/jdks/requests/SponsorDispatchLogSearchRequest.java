/*
 * Search filter for a sponsor's dispatch log, adding a day-precision date range to the shared
 * search fields; both bounds are parsed from yyyy-MM-dd text in GMT+8.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "SponsorDispatchLogSearchRequest", title = "SponsorDispatchLogSearchRequest 发起者的调度信息")
public class SponsorDispatchLogSearchRequest extends SearchRequestAbstract {

    /**
     * 调度开始时间
     */
    @Schema(name = "dateFrom", title = "调度开始时间 yyyy-MM-dd")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Timestamp dateFrom;

    /**
     * 調度結束時间
     */
    @Schema(name = "dateTo", title = "调度结束时间 yyyy-MM-dd")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Timestamp dateTo;

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    public void setDateFrom(Timestamp dateFrom) {
        this.dateFrom = dateFrom;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    public void setDateTo(Timestamp dateTo) {
        this.dateTo = dateTo;
    }
}
