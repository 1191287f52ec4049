package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Getter;

/**
 * PoliceIncidentRegionReportRequest<br>
 */
@Getter
public class PoliceIncidentRegionReportRequest extends RequestAbstract {

    /**
     * 区域名称
     */
    @Schema(name = "regionName", title = "区域名称")
    private String regionName;

}
