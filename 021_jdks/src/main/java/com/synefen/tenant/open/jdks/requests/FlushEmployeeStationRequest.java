/*
 * Carries the employee IDs whose linked duty-station data should be refreshed, plus a flag that
 * forces the refresh. Unlike its sibling requests it extends no base class, and Lombok @Data
 * supplies its accessors, equals, hashCode and toString.
 */
package com.synefen.tenant.open.jdks.requests;

import lombok.Data;

import java.util.Collection;

/**
 * FlushEmployeeStationRequest<br>
 * 刷新人员关联驻勤信息
 */
@Data
public class FlushEmployeeStationRequest {
    /**
     * 人员IDS
     */
    private Collection<String> employeeIds;

    /**
     * 是否强制刷新
     */
    private boolean forceFlushStation;

    /**
     * create<br>
     * 创建刷新人员关联驻勤信息的请求
     */
    public static FlushEmployeeStationRequest create(Collection<String> employeeIds, boolean forceFlushStation) {
        FlushEmployeeStationRequest request = new FlushEmployeeStationRequest();
        request.setEmployeeIds(employeeIds);
        request.setForceFlushStation(forceFlushStation);
        return request;
    }
}
