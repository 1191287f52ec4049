/*
 * Holds a paged query for roll-call records grouped per roll-call batch. It filters on plan id,
 * station name and types, supervising departments, the initiating employee's name, a date range
 * and call types. actionOrganizationId serves as the initiating unit's data scope. The constructor
 * hands paging to CriteriaAbstract and then fixes every field, and create forwards to it in the
 * same order.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 点名记录按点名(批次)分组的查询
 */
@Getter
public class RollCallEmployeeGroupCriteria extends CriteriaAbstract {
    /**
     * The plan id is a boxed Long rather than a String like the other ids here, so it can be null.
     */
    private final Long rollCallPlanId;
    private final String stationName;
    private final Collection<String> superviseDepartIds;
    private final Collection<String> stationTypes;
    private final String actionEmployeeName;
    /**
     * 数据范围: 点名发起单位
     */
    private final String actionOrganizationId;
    /**
     * Unlike in RollCallEmployeeCriteria, endDate here carries no note about including its whole
     * day. Both ends are stored exactly as passed.
     */
    private final Date beginDate;
    private final Date endDate;
    private final Collection<RollCallType> callTypes;

    public RollCallEmployeeGroupCriteria(int pageIndex, int pageSize, Long rollCallPlanId, String stationName,
                                         Collection<String> superviseDepartIds, Collection<String> stationTypes,
                                         String actionEmployeeName, String actionOrganizationId, Date beginDate,
                                         Date endDate, Collection<RollCallType> callTypes) {
        super(pageIndex, pageSize);
        this.rollCallPlanId = rollCallPlanId;
        this.stationName = stationName;
        this.superviseDepartIds = superviseDepartIds;
        this.stationTypes = stationTypes;
        this.actionEmployeeName = actionEmployeeName;
        this.actionOrganizationId = actionOrganizationId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.callTypes = callTypes;
    }

    public static RollCallEmployeeGroupCriteria create(int pageIndex, int pageSize, Long rollCallPlanId,
                                                       String stationName, Collection<String> superviseDepartIds,
                                                       Collection<String> stationTypes, String actionEmployeeName,
                                                       String actionOrganizationId, Date beginDate, Date endDate,
                                                       Collection<RollCallType> callTypes) {
        return new RollCallEmployeeGroupCriteria(pageIndex, pageSize, rollCallPlanId, stationName,
                superviseDepartIds, stationTypes, actionEmployeeName, actionOrganizationId, beginDate, endDate,
                callTypes);
    }
}
