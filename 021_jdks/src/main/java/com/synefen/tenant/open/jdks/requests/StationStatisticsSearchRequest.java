/*
 * Search filter for station statistics, narrowing results by chosen station IDs and by station
 * type codes on top of the shared search fields.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

@Data
@Schema(name = "StationStatisticsSearchRequest", title = "统计驻勤点及类型")
public class StationStatisticsSearchRequest extends SearchRequestAbstract {
    /**
     * 选中的驻勤点Ids
     */
    @Schema(name = "stationIds", title = "选中的驻勤点Ids")
    private Collection<String> stationIds;

    /**
     * 选中的驻勤点类型编码
     */
    @Schema(name = "stationTypeCode", title = "选中的驻勤点类型编码")
    private Collection<String> stationTypeCode;
}
