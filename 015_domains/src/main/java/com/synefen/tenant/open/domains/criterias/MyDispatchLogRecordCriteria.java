/*
 * Holds a paged query for the dispatch records in which a given employee was the one dispatched,
 * bounded by a begin date and an end date. The values are fixed by the constructor after paging is
 * passed to CriteriaAbstract, and create is a plain shortcut.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

import java.util.Date;

/**
 * 我的(被调度)调度记录查询
 */
@Getter
public class MyDispatchLogRecordCriteria extends CriteriaAbstract {
    private final String employeeId;
    private final Date beginDate;
    /**
     * 包含当天
     */
    private final Date endDate;

    public MyDispatchLogRecordCriteria(int pageIndex, int pageSize, String employeeId, Date beginDate, Date endDate) {
        super(pageIndex, pageSize);
        this.employeeId = employeeId;
        this.beginDate = beginDate;
        this.endDate = endDate;
    }

    public static MyDispatchLogRecordCriteria create(int pageIndex, int pageSize, String employeeId, Date beginDate, Date endDate) {
        return new MyDispatchLogRecordCriteria(pageIndex, pageSize, employeeId, beginDate, endDate);
    }
}
