/*
 * One row of pending-incident counts per level. amount is a primitive int, so it defaults to 0 and
 * is never null.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import lombok.Data;

import java.io.Serializable;

/**
 * 待处理警情按等级的数量
 */
@Data
public class PoliceIncidentPendingStatisticsDTO implements Serializable {
    private PoliceEventLevel policeEventLevel;
    private int amount;
}
