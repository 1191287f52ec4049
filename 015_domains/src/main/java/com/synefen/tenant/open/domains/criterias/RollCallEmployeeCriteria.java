/*
 * Holds the paging and filter values for a query over roll-call employee records. The constructor
 * and the static create factory only store their arguments, and Lombok generates a getter for each
 * field. Paging goes to CriteriaAbstract. No argument is checked or copied, so null filters and
 * the caller's collections reach the query as given.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 点名人员记录查询
 */
@Getter
public class RollCallEmployeeCriteria extends CriteriaAbstract {
    /**
     * Roll call whose records are searched.
     */
    private final String rollCallId;
    /**
     * Set by the reader provider only when the caller asks for records in which they themselves
     * were called.
     */
    private final String calledEmployeeId;
    /**
     * Organization that started the roll call; the reader provider leaves it null for
     * supervise-department users.
     */
    private final String actionOrganizationId;
    /**
     * 被点名人所在的监管部门(为空时不限)
     */
    private final Collection<String> superviseDepartIds;
    private final String securityStationId;
    private final Date beginDate;
    /**
     * 包含当天
     */
    private final Date endDate;
    /**
     * Kinds of roll call to include.
     */
    private final Collection<RollCallType> callTypes;
    /**
     * Outcomes of the call to include.
     */
    private final Collection<RollCallStatus> callStatuses;

    public RollCallEmployeeCriteria(int pageIndex, int pageSize, String rollCallId, String calledEmployeeId,
                                    String actionOrganizationId, Collection<String> superviseDepartIds, String securityStationId, Date beginDate,
                                    Date endDate, Collection<RollCallType> callTypes,
                                    Collection<RollCallStatus> callStatuses) {
        super(pageIndex, pageSize);
        this.rollCallId = rollCallId;
        this.calledEmployeeId = calledEmployeeId;
        this.actionOrganizationId = actionOrganizationId;
        this.superviseDepartIds = superviseDepartIds;
        this.securityStationId = securityStationId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.callTypes = callTypes;
        this.callStatuses = callStatuses;
    }

    /**
     * Takes its arguments in the same order as the constructor, page index and size first, and
     * passes them straight to it.
     */
    public static RollCallEmployeeCriteria create(int pageIndex, int pageSize, String rollCallId,
                                                  String calledEmployeeId, String actionOrganizationId, Collection<String> superviseDepartIds,
                                                  String securityStationId, Date beginDate, Date endDate,
                                                  Collection<RollCallType> callTypes,
                                                  Collection<RollCallStatus> callStatuses) {
        return new RollCallEmployeeCriteria(pageIndex, pageSize, rollCallId, calledEmployeeId, actionOrganizationId, superviseDepartIds,
                securityStationId, beginDate, endDate, callTypes, callStatuses);
    }
}
