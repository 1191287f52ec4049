/*
 * Wraps one EmployeeEntity as a command; validate only checks that the employee is present and
 * leaves its fields to whoever handles the command.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.entities.EmployeeEntity;

/**
 * 按员工的当前信息同步v5用户
 */
public class UpdateUserCommand extends CommandAbstract {
    private final EmployeeEntity employee;

    public UpdateUserCommand(EmployeeEntity employee) {
        this.employee = employee;
    }

    public static UpdateUserCommand create(EmployeeEntity employee) {
        return new UpdateUserCommand(employee);
    }

    @Override
    public void validate() {
        // Only null is rejected; none of the employee's fields are inspected here.
        if (this.getEmployee() == null) {
            throw new ArgumentTenantException("员工不能为空");
        }
    }

    public EmployeeEntity getEmployee() {
        return employee;
    }
}
