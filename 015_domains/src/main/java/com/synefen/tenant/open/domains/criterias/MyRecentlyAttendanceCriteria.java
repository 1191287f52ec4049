/*
 * Carries paged filters for an employee's recent attendance: an employee id and an int dateValue,
 * both fixed at construction.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

/**
 * 最近考勤
 */
public class MyRecentlyAttendanceCriteria extends CriteriaAbstract {
    private final String employeeId;
    /**
     * Primitive int, so it can never be null, and the class places no range on it.
     */
    private final int dateValue;

    public MyRecentlyAttendanceCriteria(int pageIndex, int pageSize, String employeeId, int dateValue) {
        super(pageIndex, pageSize);
        this.employeeId = employeeId;
        this.dateValue = dateValue;
    }

    /**
     * 静态工厂方法
     */
    public static MyRecentlyAttendanceCriteria create(int pageIndex, int pageSize, String employeeId, int dateValue) {
        return new MyRecentlyAttendanceCriteria(pageIndex, pageSize, employeeId, dateValue);
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public int getDateValue() {
        return dateValue;
    }
}
