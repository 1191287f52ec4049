package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

/**
 * 点名计划查询
 *
 */
@Schema(name = "RollCallPlanSearchRequest", description = "点名计划查询")
@Data
public class RollCallPlanSearchRequest extends SearchRequestAbstract {

    /* *计划名称 */
    @Schema(name = "name", title = "计划名称")
    private String name;

    /* *辖区信息 */
    @Schema(name = "superviseDepartId", title = "辖区信息")
    private Collection<String> superviseDepartIds;

    /** 驻勤点类型 */
    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;
}
