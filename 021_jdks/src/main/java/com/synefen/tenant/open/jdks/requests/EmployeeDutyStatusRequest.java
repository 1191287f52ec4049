/*
 * Asks for the guards at one duty station, filtered by on-duty or off-duty state, one page at a
 * time; Lombok's @Data generates the accessors.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "EmployeeDutyStatusRequest", title = "查询驻勤点保安员在离岗状态请求")
@lombok.Data
public class EmployeeDutyStatusRequest extends SearchRequestAbstract{


    @Schema(name = "stationId", title = "驻勤点id")
    private String stationId;

    /**
     * A primitive boolean, so an unset value is false, which means off-duty.
     */
    @Schema(name = "onDuty", title = "保安员在岗状态", description = "在岗：true； 离岗：false")
    private boolean onDuty;

    @Schema(name = "pageIndex", title = "分页数", description = "查询结果第几分页")
    private int pageIndex;

    /**
     * 分页大小
     */
    @Schema(name = "pageSize", title = "分页大小", description = "分页大小")
    private int pageSize;
}
