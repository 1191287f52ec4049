/*
 * Pairs an EmployeeEntity with a hasChild flag so both travel in one object; both are final, and
 * getEmployee returns the same entity reference it was given.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.tenant.domain.entities.EmployeeEntity;

public class EmployeeCompositeDto {
    private final EmployeeEntity employee;
    private final boolean hasChild;

    public EmployeeCompositeDto(EmployeeEntity employee, boolean hasChild) {
        this.employee = employee;
        this.hasChild = hasChild;
    }

    public EmployeeEntity getEmployee() {
        return employee;
    }

    public boolean isHasChild() {
        return hasChild;
    }

}
