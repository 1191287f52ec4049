/*
 * Carries a query filter for one employee within one organization, plus paging values that go to
 * the CriteriaAbstract constructor. Instances come from the constructor or the create factory and
 * are then read through getters only.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;

public class EmployeeRecordCriteria extends CriteriaAbstract {
    private final String organizationId;
    private final String employeeId;

    /**
     * organizationId comes before employeeId, and both are Strings, so swapping them at a call
     * site still compiles.
     */
    public EmployeeRecordCriteria(String organizationId, String employeeId, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.organizationId = organizationId;
        this.employeeId = employeeId;
    }

    public static EmployeeRecordCriteria create(String organizationId, String employeeId, int pageIndex, int pageSize) {
        return new EmployeeRecordCriteria(organizationId, employeeId, pageIndex, pageSize);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getEmployeeId() {
        return employeeId;
    }
}
