/*
 * One roll-call round grouped by duty station. It holds the station, its types, organization and
 * department, when the round was created, who started it, and success and failure counts.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;
import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RollCallEmployeeGroupSearchResponse", title = "点名轮换(按驻勤点)")
public class RollCallEmployeeGroupSearchResponse extends ResponseAbstract {
    /**
     * A primitive long, unlike the string ids elsewhere in these responses, so it defaults to 0.
     */
    @Schema(name = "rollCallId", title = "点名Id")
    private long rollCallId;

    @Schema(name = "stationId", title = "驻勤点Id")
    private String stationId;

    @Schema(name = "stationName", title = "驻勤点名称")
    private String stationName;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    /**
     * A station can have several types, so they are sent as a collection of strings.
     */
    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

    @Schema(name = "organizationName", title = "组织名称")
    private String organizationName;

    @Schema(name = "createdTime", title = "点名时间")
    private Timestamp createdTime;

    /**
     * Primitive int counters that default to 0 when not set.
     */
    @Schema(name = "countOfSuccess", title = "成功数")
    private int countOfSuccess;

    @Schema(name = "countOfFailed", title = "失败数")
    private int countOfFailed;

    @Schema(name = "actionEmployeeName", title = "发起人")
    private String actionEmployeeName;
}
