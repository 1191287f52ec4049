/*
 * Exception subtype of TenantExceptionAbstract that carries an EmployeeEntity, fixed once in the
 * final field by the constructor and read back through getEmployee.
 */
package com.synefen.tenant.domain.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;

public class EmployeeConflictException extends TenantExceptionAbstract {
    private final EmployeeEntity employee;

    public EmployeeConflictException(EmployeeEntity employee) {
        this.employee = employee;
    }

    public EmployeeEntity getEmployee() {
        return this.employee;
    }

}
