/*
 * Carries a paged query for one employee's own attendance clock-in records: a search mode plus the
 * employee id. Both are fixed at construction after paging goes to CriteriaAbstract, and create
 * just calls the constructor.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.AttendanceSearchModel;
import lombok.Getter;

/**
 * 我的考勤打卡记录查询
 */
@Getter
public class MyAttendanceCriteria extends CriteriaAbstract {
    private final AttendanceSearchModel searchModel;
    private final String employeeId;

    public MyAttendanceCriteria(int pageIndex, int pageSize, AttendanceSearchModel searchModel, String employeeId) {
        super(pageIndex, pageSize);
        this.searchModel = searchModel;
        this.employeeId = employeeId;
    }

    public static MyAttendanceCriteria create(int pageIndex, int pageSize, AttendanceSearchModel searchModel, String employeeId) {
        return new MyAttendanceCriteria(pageIndex, pageSize, searchModel, employeeId);
    }
}
