/*
 * Domain event raised when an employee joins a department, carrying the organization, employee and
 * department ids; the employee id is also the event's data.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.events.DomainEventAbstract;

/**
 * 员工加入了部门; 事件数据为员工编号
 */
public class JoinDepartmentEvent extends DomainEventAbstract<String> {
    private final String organizationId;
    private final String employeeId;
    private final String departId;

    public JoinDepartmentEvent(final String organizationId, final String employeeId, final String departId) {
        // Only the employee id reaches the base class, so code reading just the event data sees
        // the employee and must use the getters for the organization and department.
        super(employeeId);
        this.organizationId = organizationId;
        this.employeeId = employeeId;
        this.departId = departId;
    }

    public static JoinDepartmentEvent create(final String organizationId, final String employeeId, final String departId) {
        return new JoinDepartmentEvent(organizationId, employeeId, departId);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getDepartId() {
        return departId;
    }
}
