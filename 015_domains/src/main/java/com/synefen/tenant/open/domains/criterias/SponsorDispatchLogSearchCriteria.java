/*
 * Holds a paged query for the dispatch records started by a given employee within a time window.
 * The window uses java.sql.Timestamp rather than Date as the other criteria do, so callers must
 * convert. All values are fixed by the constructor after paging goes to CriteriaAbstract, and
 * create forwards unchanged.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

import java.sql.Timestamp;

/**
 * 我发起的调度记录查询
 */
@Getter
public class SponsorDispatchLogSearchCriteria extends CriteriaAbstract {
    /**
     * 发起调度的职员
     */
    private final String employeeId;
    private final Timestamp dateFrom;
    private final Timestamp dateTo;

    public SponsorDispatchLogSearchCriteria(int pageIndex, int pageSize, String employeeId,
                                            Timestamp dateFrom, Timestamp dateTo) {
        super(pageIndex, pageSize);
        this.employeeId = employeeId;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public static SponsorDispatchLogSearchCriteria create(int pageIndex, int pageSize, String employeeId,
                                                          Timestamp dateFrom, Timestamp dateTo) {
        return new SponsorDispatchLogSearchCriteria(pageIndex, pageSize, employeeId, dateFrom, dateTo);
    }
}
