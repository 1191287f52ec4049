/*
 * Request naming the duty stations, and the employees, whose cadre information should be
 * refreshed; create fills both collections in one call.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * FlushStationPersonRequest<br>
 * 刷新驻勤点下的干部信息
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class FlushStationPersonRequest extends RequestAbstract {

    /**
     * 驻勤点IDS
     */
    private Collection<String> stationIds;

    /**
     * 人员IDS
     */
    private Collection<String> employeeIds;

    /**
     * create<br>
     * 刷新驻勤点下的干部信息
     */
    public static FlushStationPersonRequest create(Collection<String> stationIds, Collection<String> employeeIds) {
        FlushStationPersonRequest request = new FlushStationPersonRequest();
        // Both collections are stored as passed, with no copying or null checks, so later changes
        // made by the caller show through.
        request.setStationIds(stationIds);
        request.setEmployeeIds(employeeIds);
        return request;
    }
}
