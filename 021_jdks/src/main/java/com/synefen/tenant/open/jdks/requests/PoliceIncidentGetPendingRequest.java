/*
 * Fetches pending police incidents at one event level, limited to the listed jurisdiction
 * departments.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "PoliceIncidentGetPendingRequest", title = "按等级获取待办警情")
public class PoliceIncidentGetPendingRequest extends SearchRequestAbstract {
    @Schema(name = "policeEventLevel", title = "事件级别：Comon 一般，More 较大，Great 重大，Greats 特别重大")
    private PoliceEventLevel policeEventLevel;

    /**
     * A plain collection with no validation, so null, empty or repeated ids reach the handler as
     * sent.
     */
    @Schema(name = "superviseDepartIds", title = "辖区信息")
    private Collection<String> superviseDepartIds;
}
